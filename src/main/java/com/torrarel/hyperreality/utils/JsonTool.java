/*
 * Declares an empty class with no fields or methods.
 */
package com.torrarel.hyperreality.utils;

public class JsonTool {
}
