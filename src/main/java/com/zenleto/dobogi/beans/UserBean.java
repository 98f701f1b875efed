/*
 * Declares an empty class: it has no fields and no methods.
 */
package com.zenleto.dobogi.beans;

public class UserBean {
}
