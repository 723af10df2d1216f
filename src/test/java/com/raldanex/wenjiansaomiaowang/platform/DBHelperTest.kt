/*
 * Round-trip tests of DBHelper records and folders against the Robolectric database. Each DBHelper
 * call is wrapped in offMain so it runs off the main thread. Records are looked up by type and
 * folder, by folder, by id, and as a whole. Folders are added, renamed and deleted together with
 * their documents.
 */
package com.raldanex.wenjiansaomiaowang.platform

import com.raldanex.wenjiansaomiaowang.db.DBHelper
import com.raldanex.wenjiansaomiaowang.db.DirEntity
import com.raldanex.wenjiansaomiaowang.db.ScanEntity
import com.raldanex.wenjiansaomiaowang.offMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DBHelperTest {

    @Test
    fun recordsRoundTripByTypeFolderAndId() {
        val id = offMain { DBHelper.saveScanData(ScanEntity(0, "/a.jpg", 3, dir = "合同")) }
        offMain { DBHelper.saveScanData(ScanEntity(0, "/b.jpg", 2)) }
        // A record saved under a folder is found by its type and that folder name, but not by its
        // type with the empty folder. A record with no folder is the one listed under "".
        assertEquals(listOf("/a.jpg"), offMain { DBHelper.getDataByType(3, "合同") }.map { it.filePath })
        assertTrue(offMain { DBHelper.getDataByType(3, "") }.isEmpty())
        assertEquals(listOf("/b.jpg"), offMain { DBHelper.getScanDataByDir("") }.map { it.filePath })

        // A record from getDataById can be changed and written back with update. Here the name
        // changes and the folder is cleared, after which getAllScanData("") returns both records.
        val saved = offMain { DBHelper.getDataById(id) }.apply { fileName = "新名字"; dir = "" }
        offMain { DBHelper.update(saved) }
        assertEquals("新名字", offMain { DBHelper.getDataById(id) }.fileName)
        assertEquals(2, offMain { DBHelper.getAllScanData("") }.size)

        offMain { DBHelper.deleteHistory(listOf(saved)) }
        assertEquals(listOf("/b.jpg"), offMain { DBHelper.getAllScanData("") }.map { it.filePath })
    }

    @Test
    fun foldersAndTheirDocuments() {
        offMain { DBHelper.addDir(DirEntity(0, "票据")) }
        offMain { DBHelper.saveScanData(ScanEntity(0, "/c.jpg", 8, dir = "票据")) }
        val dir = offMain { DBHelper.getDirByName("票据") }
        // copy() keeps the folder's id, so updateDir renames the folder in place instead of adding
        // a new one.
        offMain { DBHelper.updateDir(dir.copy(dirName = "发票")) }
        assertEquals(listOf("发票"), offMain { DBHelper.getAllDir() }.map { it.dirName })

        // Documents are deleted by the folder name they were saved with. The folder itself is
        // deleted by its current name, looked up again first.
        offMain { DBHelper.deleteFileEntityByDirName("票据") }
        offMain { DBHelper.deleteDir(offMain { DBHelper.getDirByName("发票") }) }
        assertTrue(offMain { DBHelper.getAllDir() }.isEmpty())
        assertTrue(offMain { DBHelper.getScanDataByDir("票据") }.isEmpty())
    }
}
