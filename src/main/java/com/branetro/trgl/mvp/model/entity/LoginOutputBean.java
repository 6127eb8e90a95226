/*
 * Declares no fields or methods, so an instance carries no response data.
 */
package com.branetro.trgl.mvp.model.entity;

public class LoginOutputBean {
}
