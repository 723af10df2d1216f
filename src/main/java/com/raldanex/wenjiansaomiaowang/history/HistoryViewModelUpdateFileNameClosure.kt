/*
 * Suspend block that writes one already-changed ScanEntity through DBHelper.update, then posts a
 * reloaded list to resultDataLiveData. The full history is used when the view model's dirName is
 * empty, and the current directory's data otherwise.
 */
package com.raldanex.wenjiansaomiaowang.history

import com.raldanex.wenjiansaomiaowang.db.DBHelper
import com.raldanex.wenjiansaomiaowang.db.ScanEntity
import kotlinx.coroutines.CoroutineScope

/**
 * Saves a renamed scan entry and refreshes the shown list.
 */
internal class HistoryViewModelUpdateFileNameClosure(
    private val scanEntity: ScanEntity,
    private val historyViewModel: HistoryViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        DBHelper.update(scanEntity)
        if (historyViewModel.dirName.isEmpty()) {
            historyViewModel.resultDataLiveData.postValue(historyViewModel.getAllHistoryData())
        } else {
            historyViewModel.resultDataLiveData.postValue(historyViewModel.loadDirData())
        }
    }
}
