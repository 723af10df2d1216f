package com.raldanex.wenjiansaomiaowang.platform

import com.raldanex.wenjiansaomiaowang.db.DBHelper
import com.raldanex.wenjiansaomiaowang.db.DirEntity
import com.raldanex.wenjiansaomiaowang.db.ScanEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class DBHelperTest {

    // Room refuses the main thread, as the app's view models do: run off it
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun recordsRoundTripByTypeFolderAndId() {
        val id = io { DBHelper.saveScanData(ScanEntity(0, "/a.jpg", 3, dir = "合同")) }
        io { DBHelper.saveScanData(ScanEntity(0, "/b.jpg", 2)) }
        assertEquals(listOf("/a.jpg"), io { DBHelper.getDataByType(3, "合同") }.map { it.filePath })
        assertTrue(io { DBHelper.getDataByType(3, "") }.isEmpty())
        assertEquals(listOf("/b.jpg"), io { DBHelper.getScanDataByDir("") }.map { it.filePath })

        val saved = io { DBHelper.getDataById(id) }.apply { fileName = "新名字"; dir = "" }
        io { DBHelper.update(saved) }
        assertEquals("新名字", io { DBHelper.getDataById(id) }.fileName)
        assertEquals(2, io { DBHelper.getAllScanData("") }.size)

        io { DBHelper.deleteHistory(listOf(saved)) }
        assertEquals(listOf("/b.jpg"), io { DBHelper.getAllScanData("") }.map { it.filePath })
    }

    @Test
    fun foldersAndTheirDocuments() {
        io { DBHelper.addDir(DirEntity(0, "票据")) }
        io { DBHelper.saveScanData(ScanEntity(0, "/c.jpg", 8, dir = "票据")) }
        val dir = io { DBHelper.getDirByName("票据") }
        io { DBHelper.updateDir(dir.copy(dirName = "发票")) }
        assertEquals(listOf("发票"), io { DBHelper.getAllDir() }.map { it.dirName })

        io { DBHelper.deleteFileEntityByDirName("票据") }
        io { DBHelper.deleteDir(io { DBHelper.getDirByName("发票") }) }
        assertTrue(io { DBHelper.getAllDir() }.isEmpty())
        assertTrue(io { DBHelper.getScanDataByDir("票据") }.isEmpty())
    }
}
