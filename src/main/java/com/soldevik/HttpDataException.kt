/*
 * Exception subclass with no message, cause or fields beyond its type.
 */
package com.soldevik

class HttpDataException:Exception()
