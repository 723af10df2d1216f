/*
 * Calls Baidu's OCR REST endpoints and its translation API and turns their JSON replies into plain
 * text. Every recognition method passes a local image path to sendRequest. sendRequest encodes the
 * file bytes and posts them with an access token that getAccessToken fetches anew, so each
 * recognition costs two HTTP round trips. Table recognition takes two calls in order:
 * startExcelRecognition returns a request_id, and getExcelRecognitionFilePath then uses it to
 * fetch the result. When a reply is missing a key or is not JSON, org.json throws a JSONException
 * to the caller.
 */
package com.raldanex.wenjiansaomiaowang.util

import com.soldevik.logInfo
import com.soldevik.sendGetRequest
import com.raldanex.wenjiansaomiaowang.baidu.Base64Util
import com.raldanex.wenjiansaomiaowang.baidu.HttpUtil
import java.io.File
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Random
import org.json.JSONArray
import org.json.JSONObject

object OCRHelper {
    private const val TAG = "OCRHelper"

    //---------------------------- 百度OCR官方开发Api示例 -----------------------------------------------------------

    private val OCR_HOST = System.getProperty("scan.server.ocr", "https://aip.baidubce.com")
    /**
     * The endpoint URLs are built once, when the object is first initialised, from the
     * scan.server.ocr system property or its default; changing the property later has no effect.
     */
    private val common_scan_url = "$OCR_HOST/rest/2.0/ocr/v1/accurate_basic"
    private val business_card_url = "$OCR_HOST/rest/2.0/ocr/v1/business_card"
    private val excel_url = "$OCR_HOST/rest/2.0/solution/v1/form_ocr/request"
    private val receipt_url = "$OCR_HOST/rest/2.0/ocr/v1/receipt"

    /**
     * These are sent as client_id and client_secret in the token request.
     */
    private const val ak = "YOUR_API_KEY"
    private const val sk = "YOUR_SECRET_KEY"

    /**
     * 文字识别
     *
     * @param filePath 文件地址
     * @return 识别出的文字，每行一条
     */
    fun startCharacterRecognition(filePath: String): String {
        logInfo(TAG, "文字识别图片路径 --> $filePath")
        val result = sendRequest(common_scan_url, filePath)
        val jsonObject = JSONObject(result)
        // An error reply without words_result throws a JSONException here.
        val jsonArray = jsonObject.getJSONArray("words_result")
        val result_words = StringBuilder()
        // Every line ends in a newline, so non-empty output has a trailing newline and an empty
        // array gives an empty string.
        for (i in 0 until jsonArray.length()) {
            result_words.append(jsonArray.getJSONObject(i).getString("words")).append("\n")
        }
        return result_words.toString()
    }

    /**
     * 小票识别
     *
     * @param filePath 文件地址
     * @return 识别出的文字，每行一条
     */
    fun startTicketRecognition(filePath: String): String {
        logInfo(TAG, "小票识别图片路径 --> $filePath")
        // Handles the reply the same way as text recognition, but against the receipt endpoint.
        val result = sendRequest(receipt_url, filePath)
        val jsonObject = JSONObject(result)
        val jsonArray = jsonObject.getJSONArray("words_result")
        val result_words = StringBuilder()
        for (i in 0 until jsonArray.length()) {
            result_words.append(jsonArray.getJSONObject(i).getString("words")).append("\n")
        }
        return result_words.toString()
    }

    /**
     * 名片识别
     *
     * @param filePath 文件地址
     * @return 识别出的文字，每个字段一行
     */
    fun startBusinessCardRecognition(filePath: String): String {
        logInfo(TAG, "名片识别图片路径 --> $filePath")
        //解析json
        val resultJson = sendRequest(business_card_url, filePath)
        val jsonObject = JSONObject(resultJson)
        // For business cards, words_result is an object whose keys are card fields, each holding
        // an array of strings.
        val word_result = jsonObject.getJSONObject("words_result")
        // names() gives null for an object with no keys, which yields an empty result.
        val jsonObjectNames = word_result.names()
            ?: return ""

        val stringBuilder = StringBuilder()
        for (index in 0 until jsonObjectNames.length()) {
            // All strings of one field are joined with no separator and empty ones are skipped;
            // each field still gets its own line, even when every string in it was empty.
            val jsonArray = word_result.getJSONArray(jsonObjectNames.getString(index))
            for (childIndex in 0 until jsonArray.length()) {
                val words = jsonArray.getString(childIndex)
                if (words.isNotEmpty()) {
                    stringBuilder.append(words)
                }
            }
            stringBuilder.append("\n")
        }
        return stringBuilder.toString()
    }

    /**
     * 表格识别
     *
     * @param filePath 文件地址
     * @return 识别请求的request_id
     */
    fun startExcelRecognition(filePath: String): String {
        logInfo(TAG, "表格识别图片路径 --> $filePath")
        //解析json
        val resultJson = sendRequest(excel_url, filePath)
        val jsonObject = JSONObject(resultJson)
        // Only the first entry of result is read; an empty array throws.
        return jsonObject.getJSONArray("result").getJSONObject(0).getString("request_id")
    }

    /**
     * 获取表格识别文件结果地址
     *
     * @param requestId 识别id
     * @return 表格识别结果
     */
    fun getExcelRecognitionFilePath(requestId: String): String {
        // requestId is inserted into the form body as-is.
        val param = "request_id=$requestId&result_type=excel"
        val result = HttpUtil.post(
            "$OCR_HOST/rest/2.0/solution/v1/form_ocr/get_request_result",
            getAccessToken(),
            param
        )
        val jsonObject = JSONObject(result)
        // result_data is returned exactly as the string found in the reply.
        return jsonObject.getJSONObject("result").getString("result_data")
    }

    //---------------------------- 百度OCR官方开发Api示例 ------------------------------------------------

    /**
     * 发送post请求
     *
     * @param url      请求的地址
     * @param filePath 本地图片的路径
     */
    private fun sendRequest(url: String, filePath: String): String {
        // 本地文件路径
        val image = Base64Util.encode(File(filePath).readBytes())
        // Base64 output can contain +, / and =, which would be misread in a form body unless
        // URL-encoded.
        val imgParam = URLEncoder.encode(image, "UTF-8")
        val param = "image=$imgParam"
        return HttpUtil.post(url, getAccessToken(), param)
    }

    /**
     * 获取权限token
     *
     * @return 返回示例：
     * {
     * "access_token": "24.460da4889caad24cccdb1fea17221975.2592000.1491995545.282335-1234567",
     * "expires_in": 2592000
     * }
     */
    private fun getAccessToken(): String {
        // Nothing is cached, so each call requests a new token.
        val response = sendGetRequest("$OCR_HOST/oauth/2.0/token?grant_type=client_credentials&client_id=$ak&client_secret=$sk")
        val jsonObject = JSONObject(response)
        return jsonObject.getString("access_token")
    }

    //---------------------------- 百度翻译官方开发Api示例 -----------------------------------------------------------

    private val COMMON_TRANSACTION_URL = System.getProperty("scan.server.translate", "https://fanyi-api.baidu.com") + "/api/trans/vip/translate"

    /**
     * 使用md5对字符进行加密
     * @param text   输入参数加密的字符
     */
    private fun md5Encode(text: String): String {
        // Returns the 32-character lowercase hex MD5 digest of the UTF-8 bytes of text, or an
        // empty string if MD5 is not available.
        try {
            //指定加密的方式为MD5
            val digest = MessageDigest.getInstance("MD5")
            //进行加密运算
            val bytes = digest.digest(text.toByteArray())
            val stringBuffer = StringBuffer()
            for (byte in bytes) {
                //把每一个byte 做一个与运算 0xff
                val value = byte.toInt() and 0xff
                //转换成16进制的字符串，不足两位补0
                var hexStr = Integer.toHexString(value)
                // Single digits are padded, so 10 prints as a and becomes 0a; this keeps every
                // byte at exactly two characters.
                if (hexStr.length < 2) {
                    hexStr = "0$hexStr"
                }
                stringBuffer.append(hexStr)
            }
            return stringBuffer.toString()

        } catch (e: NoSuchAlgorithmException) {
            logInfo(TAG, "MD5加密失败:" + e.message)
        }
        return ""
    }

    /**
     * 生成翻译地址
     * @param query                 输入需要翻译的字符
     * @param from                  源语言
     * @param to                    目标语言
     * @return                      翻译请求的url
     */
    private fun generateTransActionUrl(query: String, from: String, to: String): String {
        // The sign covers the raw query, while the URL carries the URL-encoded query; salt is a
        // random int that may be negative, and the same decimal text goes into both the sign and
        // the URL.
        val appid = "YOUR_APP_ID"
        //随机数
        val salt = Random().nextInt()
        //签名
        val md5Param = md5Encode(appid + query + salt + "YOUR_APP_SECRET")
        //对query进行utf-8编码
        val query_code = URLEncoder.encode(query, "utf-8")
        //拼接url
        return "$COMMON_TRANSACTION_URL?q=$query_code&from=$from&to=$to&appid=$appid&salt=$salt&sign=$md5Param"
    }

    /**
     * 翻译接口
     * @param transactionData   输入参数query
     * @return String           返回翻译好的字符，已经抽取了dst字段
     */
    fun startTransAction(transactionData: String, sourceLanguage: String, tartLanguage: String): String {
        //获取翻译请求的url，并且是get请求方式
        val transActionUrl = generateTransActionUrl(transactionData, sourceLanguage, tartLanguage)
        // The signed URL is sent as a GET request.
        val response = sendGetRequest(transActionUrl)
        val jsonObject = JSONObject(response)
        val jsonArray = jsonObject.getJSONArray("trans_result")
        val result_words = StringBuilder()
        for (i in 0 until jsonArray.length()) {
            val jsonResult = jsonArray[i]
            // Entries that are not objects are skipped, and each dst value is followed by a
            // newline.
            if (jsonResult is JSONObject) {
                result_words.append(jsonArray.getJSONObject(i).getString("dst")).append("\n")
            }
        }
        return result_words.toString()
    }
}
