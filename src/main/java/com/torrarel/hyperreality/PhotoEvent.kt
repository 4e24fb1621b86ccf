/*
 * Pairs a nullable photo File with a path string; both can be reassigned.
 */
package com.torrarel.hyperreality

import java.io.File

class PhotoEvent(var file:File?,var path:String) {


}
