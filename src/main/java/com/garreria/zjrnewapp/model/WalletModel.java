package com.garreria.zjrnewapp.model;

/**
 * 钱包
 */
public class WalletModel extends BaseActModel {

}
