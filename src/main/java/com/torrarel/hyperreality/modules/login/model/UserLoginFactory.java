/*
 * A class that declares no fields, constructors or methods.
 */
package com.torrarel.hyperreality.modules.login.model;

public class UserLoginFactory {
}
