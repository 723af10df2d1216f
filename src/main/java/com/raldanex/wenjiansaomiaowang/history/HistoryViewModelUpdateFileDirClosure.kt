/*
 * Runs as a suspend block on a coroutine scope, which it does not use. It sets each given entry's
 * dir from the target directory and writes each one through DBHelper.update. Only after the whole
 * loop does it post one reloaded list. That list is the full history when the view model's dirName
 * is empty, and that directory's data otherwise.
 */
package com.raldanex.wenjiansaomiaowang.history

import com.raldanex.wenjiansaomiaowang.db.DBHelper
import com.raldanex.wenjiansaomiaowang.db.DirEntity
import com.raldanex.wenjiansaomiaowang.db.ScanEntity
import kotlinx.coroutines.CoroutineScope

/**
 * Moves the given scan entries into a directory, saves them and refreshes the shown list.
 */
internal class HistoryViewModelUpdateFileDirClosure(
    private val scanEntityList: List<ScanEntity>,
    private val historyViewModel: HistoryViewModel,
    private val dirEntity: DirEntity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        for (scanEntity in scanEntityList) {
            // A directory whose id is -2 clears the entry's dir instead of copying
            // dirEntity.dirName.
            if (dirEntity.id == -2) {
                scanEntity.dir = ""
            } else {
                scanEntity.dir = dirEntity.dirName
            }
            DBHelper.update(scanEntity)
        }
        if (historyViewModel.dirName.isEmpty()) {
            historyViewModel.resultDataLiveData.postValue(historyViewModel.getAllHistoryData())
        } else {
            historyViewModel.resultDataLiveData.postValue(historyViewModel.loadDirData())
        }
    }
}
