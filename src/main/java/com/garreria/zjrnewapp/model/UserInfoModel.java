package com.garreria.zjrnewapp.model;

/**
 * 会员信息
 */
public class UserInfoModel extends BaseActModel {

}
