package com.garreria.zjrnewapp.model;

/**
 * Document
 */
public class DocumentModel extends BaseActModel {
}
