package com.garreria.zjrnewapp.model;

/**
 * 消息详情
 */
public class MessageDetailModel extends BaseActModel {

}
