/*
 * Shared constants: string names for working directories and temp files, and integer indexes for
 * share targets, languages and filters.
 */
package com.raldanex.wenjiansaomiaowang

/**
 * This is negative, so it falls outside every index range defined below.
 */
const val INIT_ID = -1

const val CACHE_DIR = "cacheDir"
const val SHARE_DIR = "shareDir"
const val SHARE_DIR_TEMP = "shareTempDir"
const val RESULT_SHARE_DIR = "resultShareDir"
const val COMPRESS_PICTURE_DIR = "compressPictureDir"
const val CAPTURE_PICTURE_DIR = "takePhotoDir"
const val CUT_PICTURE_DIR = "cropPictureDir"
const val SIGN_DIR = "signDir"
const val SIGN_FILE_DIR = "signFileDir"
const val RESULT_FILE_DIR = "resultFileDir"
const val RESULT_PICTURE_DIR = "resultPictureDir"
const val TEMP_FILE = "tempFile"
const val SOURCE_DIR = "sourceDir"
const val SOURCE_FILE_DIR = "sourceFileDir"

/**
 * Share targets are numbered 0 to 3.
 */
const val SHARE_INDEX_PDF = 0
const val SHARE_INDEX_EXCEL = 1
const val SHARE_INDEX_PICTURE = 2
const val SHARE_INDEX_GALLERY = 3

const val LANGUAGE_INDEX_0 = 0
const val LANGUAGE_INDEX_1 = 1
const val LANGUAGE_INDEX_2 = 2
const val LANGUAGE_INDEX_3 = 3
const val LANGUAGE_INDEX_4 = 4
const val LANGUAGE_INDEX_5 = 5

/**
 * Filter indexes start at 1, while share and language indexes start at 0.
 */
const val FILTER_INDEX_1 = 1
const val FILTER_INDEX_2 = 2
const val FILTER_INDEX_3 = 3
const val FILTER_INDEX_4 = 4
const val FILTER_INDEX_5 = 5
const val FILTER_INDEX_6 = 6
