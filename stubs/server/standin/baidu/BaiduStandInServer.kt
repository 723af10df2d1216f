// Stand-in for Baidu's OCR server (aip.baidubce.com: oauth token, accurate_basic, receipt, business_card, form_ocr request and
// get_request_result) and Baidu's translation server (fanyi-api.baidu.com: trans/vip/translate), for the runs here, on 127.0.0.1.
// The OCR is real: the picture is handed to Tesseract (Debian's tesseract-ocr, tesseract-ocr-chi-sim); the table file is an .xls
// written with Apache POI from the recognised rows (a table's rules taken out first) and served by this server. No package
// translates: the translation is plain, each line returned as its translation tagged with the target code, e.g. "[en] line".
package standin.baidu

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import javax.imageio.ImageIO
import kotlin.math.max
import kotlin.math.min

object BaiduStandInServer {

    private val gson = Gson()
    private val tokens = ConcurrentHashMap.newKeySet<String>()
    private val formResults = ConcurrentHashMap<String, String>()      // request id -> served .xls url ("" while working)
    private val files = ConcurrentHashMap<String, ByteArray>()
    private val logId = AtomicLong(System.currentTimeMillis())
    private val worker = Executors.newSingleThreadExecutor { Thread(it, "baidu-stand-in-form").apply { isDaemon = true } }
    private var server: HttpServer? = null

    /** Starts the server once, on a free port of 127.0.0.1, and gives its base url, e.g. http://127.0.0.1:40123 */
    @Synchronized
    fun start(): String {
        val running = server ?: HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).also {
            it.createContext("/") { exchange -> handle(exchange) }
            it.executor = Executors.newCachedThreadPool { r -> Thread(r, "baidu-stand-in").apply { isDaemon = true } }
            it.start()
            server = it
        }
        return "http://127.0.0.1:${running.address.port}"
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.path
            val query = parseForm(exchange.requestURI.rawQuery ?: "")
            val form = if (exchange.requestMethod == "POST") parseForm(exchange.requestBody.readBytes().toString(Charsets.UTF_8)) else emptyMap()
            when {
                path == "/oauth/2.0/token" -> token(exchange, query)
                path == "/api/trans/vip/translate" -> translate(exchange, query)
                path.startsWith("/files/") -> {
                    val bytes = files[path.removePrefix("/files/")]
                    if (bytes == null) send(exchange, 404, "text/plain", "not found".toByteArray())
                    else send(exchange, 200, "application/vnd.ms-excel", bytes)
                }
                path.startsWith("/rest/2.0/") && query["access_token"] !in tokens ->
                    json(exchange, mapOf("error_code" to 110, "error_msg" to "Access token invalid or no longer valid"))
                path == "/rest/2.0/ocr/v1/accurate_basic" || path == "/rest/2.0/ocr/v1/receipt" -> words(exchange, form)
                path == "/rest/2.0/ocr/v1/business_card" -> businessCard(exchange, form)
                path == "/rest/2.0/solution/v1/form_ocr/request" -> formRequest(exchange, form)
                path == "/rest/2.0/solution/v1/form_ocr/get_request_result" -> formResult(exchange, form)
                else -> send(exchange, 404, "text/plain", "not found".toByteArray())
            }
        } catch (e: Exception) {
            json(exchange, mapOf("error_code" to 282000, "error_msg" to "internal error: ${e.message}"))
        }
    }

    private fun token(exchange: HttpExchange, query: Map<String, String>) {
        // This stub gives a token for any non-empty client id and secret; Baidu's server issues
        // one only for a registered application's credentials.
        if (query["grant_type"] != "client_credentials" || query["client_id"].isNullOrEmpty() || query["client_secret"].isNullOrEmpty()) {
            json(exchange, mapOf("error" to "invalid_client", "error_description" to "unknown client id"))
            return
        }
        val token = "24.${UUID.randomUUID().toString().replace("-", "")}.2592000"
        // Tokens stay valid here for the life of the process, whatever expires_in reports; Baidu's
        // tokens lapse after that many seconds.
        tokens.add(token)
        json(exchange, mapOf("access_token" to token, "expires_in" to 2592000))
    }

    private fun words(exchange: HttpExchange, form: Map<String, String>) = withImage(exchange, form) { image ->
        val lines = recognizeLines(image)
        json(exchange, mapOf("log_id" to logId.incrementAndGet(), "words_result_num" to lines.size,
            "words_result" to lines.map { mapOf("words" to it) }))
    }

    // fields as Baidu names them, each a list of strings; the lines are sorted by their look
    private fun businessCard(exchange: HttpExchange, form: Map<String, String>) = withImage(exchange, form) { image ->
        val fields = linkedMapOf<String, MutableList<String>>()
        listOf("NAME", "TITLE", "COMPANY", "ADDR", "MOBILE", "TEL", "FAX", "EMAIL", "URL", "PC").forEach { fields[it] = mutableListOf() }
        val rest = mutableListOf<String>()
        recognizeLines(image).forEach { line ->
            val digits = line.filter { it.isDigit() }
            when {
                line.contains('@') -> fields["EMAIL"]!!.add(line)
                line.contains("www.", true) || line.contains("http", true) -> fields["URL"]!!.add(line)
                digits.length == 11 && digits.startsWith("1") -> fields["MOBILE"]!!.add(digits)
                digits.length >= 7 && digits.length * 2 > line.length -> fields["TEL"]!!.add(line)
                else -> rest.add(line)
            }
        }
        rest.getOrNull(0)?.let { fields["NAME"]!!.add(it) }
        rest.getOrNull(1)?.let { fields["TITLE"]!!.add(it) }
        rest.getOrNull(2)?.let { fields["COMPANY"]!!.add(it) }
        rest.drop(3).forEach { fields["ADDR"]!!.add(it) }
        json(exchange, mapOf("log_id" to logId.incrementAndGet(), "words_result_num" to fields.size, "words_result" to fields))
    }

    // the table is recognised in the background: get_request_result answers "" until its .xls is ready
    private fun formRequest(exchange: HttpExchange, form: Map<String, String>) = withImage(exchange, form) { image ->
        val requestId = UUID.randomUUID().toString().replace("-", "")
        val base = "http://127.0.0.1:${server!!.address.port}"
        formResults[requestId] = ""
        worker.execute {
            val name = "$requestId.xls"
            files[name] = writeXls(recognizeRows(image))
            formResults[requestId] = "$base/files/$name"
        }
        json(exchange, mapOf("log_id" to logId.incrementAndGet(), "result" to listOf(mapOf("request_id" to requestId))))
    }

    private fun formResult(exchange: HttpExchange, form: Map<String, String>) {
        val requestId = form["request_id"] ?: ""
        val url = formResults[requestId]
            ?: return json(exchange, mapOf("error_code" to 282808, "error_msg" to "request id: $requestId not exist"))
        val done = url.isNotEmpty()
        json(exchange, mapOf("log_id" to logId.incrementAndGet(), "result" to mapOf(
            "result_data" to url, "ret_code" to if (done) 3 else 1, "ret_msg" to if (done) "已完成" else "进行中",
            "percent" to if (done) 100 else 0, "request_id" to requestId)))
    }

    private fun translate(exchange: HttpExchange, query: Map<String, String>) {
        // This stub reads q, from, to, appid and sign from the query string only; Baidu's
        // translate API also takes them as a POST form.
        val q = query["q"] ?: ""
        val from = query["from"] ?: ""
        val to = query["to"] ?: ""
        // Here sign is only checked for presence, salt is not required and any language codes
        // pass. Baidu requires salt, rejects a sign that is not the MD5 of appid, q, salt and the
        // secret key, and rejects language codes it does not support.
        if (q.isEmpty() || from.isEmpty() || to.isEmpty() || query["appid"].isNullOrEmpty() || query["sign"].isNullOrEmpty()) {
            json(exchange, mapOf("error_code" to "54000", "error_msg" to "PARAM_FROM_TO_OR_Q_EMPTY"))
            return
        }
        val result = q.split("\n").filter { it.isNotBlank() }.map { mapOf("src" to it, "dst" to "[$to] $it") }
        json(exchange, mapOf("from" to from, "to" to to, "trans_result" to result))
    }

    // Baidu's checks of the picture: present, a picture, each side 15 to 4096 pixels
    private fun withImage(exchange: HttpExchange, form: Map<String, String>, block: (ByteArray) -> Unit) {
        // Only the image field is read here; Baidu's accurate_basic also accepts a url or pdf_file
        // parameter in its place.
        val image = form["image"]?.takeIf { it.isNotEmpty() }?.let { runCatching { Base64.getDecoder().decode(it) }.getOrNull() }
            ?: return json(exchange, mapOf("error_code" to 216101, "error_msg" to "param image not exist"))
        val picture = runCatching { ImageIO.read(image.inputStream()) }.getOrNull()
            ?: return json(exchange, mapOf("error_code" to 216201, "error_msg" to "image format error"))
        if (min(picture.width, picture.height) < 15 || max(picture.width, picture.height) > 4096) {
            return json(exchange, mapOf("error_code" to 216202, "error_msg" to "image size error"))
        }
        block(image)
    }

    // ---------------- Tesseract ----------------

    // the picture is a cropped page: read as one block of text, so that a row stays one line
    private fun tesseract(image: ByteArray, vararg args: String): String {
        val file = File.createTempFile("baidu-stand-in", ".img")
        try {
            file.writeBytes(image)
            val process = ProcessBuilder(listOf("tesseract", file.absolutePath, "stdout", "-l", "eng+chi_sim", "--psm", "6") + args)
                .redirectError(ProcessBuilder.Redirect.DISCARD).start()
            val output = process.inputStream.readBytes().toString(Charsets.UTF_8)
            if (!process.waitFor(60, TimeUnit.SECONDS)) process.destroyForcibly()
            return output
        } finally {
            file.delete()
        }
    }

    // Tesseract puts spaces between Chinese characters: Baidu does not
    private fun tidy(line: String) = line.replace(Regex("(?<=[\\u4e00-\\u9fa5])\\s+(?=[\\u4e00-\\u9fa5])"), "").trim()

    private fun recognizeLines(image: ByteArray): List<String> =
        tesseract(image).lines().map { tidy(it) }.filter { it.isNotEmpty() }

    // rows of cells: words of one text line, split into cells where the gap between two words is wide or has a rule in it
    private fun recognizeRows(image: ByteArray): List<List<String>> {
        class Word(val left: Int, val width: Int, val height: Int, val text: String)
        val lines = linkedMapOf<String, MutableList<Word>>()
        val (page, rules) = withoutRules(image)
        tesseract(page, "tsv").lines().drop(1).forEach { row ->
            val c = row.split("\t")
            if (c.size < 12 || c[0] != "5" || c[11].isBlank()) return@forEach
            lines.getOrPut("${c[2]}.${c[3]}.${c[4]}") { mutableListOf() }
                .add(Word(c[6].toInt(), c[8].toInt(), c[9].toInt(), c[11]))
        }
        return lines.values.map { words ->
            val sorted = words.sortedBy { it.left }
            val cells = mutableListOf(StringBuilder(sorted[0].text))
            for (i in 1 until sorted.size) {
                val gap = sorted[i].left - (sorted[i - 1].left + sorted[i - 1].width)
                val ruled = rules.any { it in sorted[i - 1].left + sorted[i - 1].width until sorted[i].left }
                if (ruled || gap > sorted[i].height * 1.5) cells.add(StringBuilder(sorted[i].text))
                else cells.last().append(' ').append(sorted[i].text)
            }
            cells.map { tidy(it.toString()) }
        }
    }

    // Tesseract reads nothing while a table's rules are in the picture: the long dark lines (a quarter of the side or more)
    // are painted white; gives the picture without them (PNG) and the x of the vertical ones
    private fun withoutRules(image: ByteArray): Pair<ByteArray, Set<Int>> {
        val source = ImageIO.read(image.inputStream())
        val w = source.width
        val h = source.height
        val picture = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB).also { it.graphics.drawImage(source, 0, 0, null) }
        val dark = Array(h) { y -> BooleanArray(w) { x -> picture.getRGB(x, y).let { (it shr 16 and 0xff) + (it shr 8 and 0xff) + (it and 0xff) } < 384 } }
        val white = picture.createGraphics().apply { color = Color.WHITE }
        val columns = mutableSetOf<Int>()
        for (y in 0 until h) longRuns(w) { dark[y][it] }.forEach { (from, to) -> white.fillRect(from, y - 2, to - from, 5) }
        for (x in 0 until w) longRuns(h) { dark[it][x] }.forEach { (from, to) -> white.fillRect(x - 2, from, 5, to - from); columns.add(x) }
        return ByteArrayOutputStream().also { ImageIO.write(picture, "png", it) }.toByteArray() to columns
    }

    private fun longRuns(size: Int, dark: (Int) -> Boolean): List<Pair<Int, Int>> {
        val runs = mutableListOf<Pair<Int, Int>>()
        var start = -1
        for (i in 0..size) {
            if (i < size && dark(i)) {
                if (start < 0) start = i
            } else {
                if (start >= 0 && i - start >= size / 4) runs.add(start to i)
                start = -1
            }
        }
        return runs
    }

    private fun writeXls(rows: List<List<String>>): ByteArray {
        HSSFWorkbook().use { workbook ->
            val sheet = workbook.createSheet("Sheet1")
            rows.forEachIndexed { r, cells ->
                val row = sheet.createRow(r)
                cells.forEachIndexed { c, text -> row.createCell(c).setCellValue(text) }
            }
            val out = ByteArrayOutputStream()
            workbook.write(out)
            return out.toByteArray()
        }
    }

    // ---------------- http ----------------

    private fun parseForm(text: String): Map<String, String> = text.split("&").filter { it.isNotEmpty() }.associate {
        val i = it.indexOf('=')
        if (i < 0) URLDecoder.decode(it, "UTF-8") to ""
        else URLDecoder.decode(it.substring(0, i), "UTF-8") to URLDecoder.decode(it.substring(i + 1), "UTF-8")
    }

    private fun json(exchange: HttpExchange, body: Any) =
        send(exchange, 200, "application/json;charset=utf-8", gson.toJson(body).toByteArray(Charsets.UTF_8))

    private fun send(exchange: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
