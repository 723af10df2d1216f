package com.soldevik

/**
 * 请求异常，携带失败 code
 */
class HttpException(val code:String, httpExceptionMsg:String) : Exception(httpExceptionMsg)
