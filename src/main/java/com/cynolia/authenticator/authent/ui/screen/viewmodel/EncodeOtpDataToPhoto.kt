/*
 * Serializes the records to JSON and groups them into ListDorreRio batches of about 2000
 * characters. It asks the controller for a QR code per batch and sends the resulting Uris as a
 * single list, then closes the channel.
 */
package com.cynolia.authenticator.authent.ui.screen.viewmodel

import android.net.Uri
import com.google.gson.Gson
import com.cynolia.authenticator.authent.data.model.ListDorreRio
import com.cynolia.authenticator.authent.data.roomdb.OtpAuthDB
import kotlinx.coroutines.channels.ProducerScope
import otpresult.QrDecodeSuccess

/**
 * Encode OTP auth records into QR code chunks and stream them via Channel
 */
internal suspend fun ProducerScope<List<Any?>>.sendEncodedPhotoChunks(
    viewModel: OtpDataCrudViewModel,
    list: List<OtpAuthDB>,
    folder: String,
) {
    val controller = viewModel.authenticatorController
    val gson = Gson()
    val linkList = arrayListOf<ListDorreRio>()
    var tmpList = arrayListOf<String>()
    val listStr = list.map { gson.toJson(it) }
    var itemLength = 0
    listStr.forEach {
        // A batch is closed when the next string would push it past 2000 characters. For example,
        // strings of 900, 900 and 900 give batches [900, 900] and [900]. A single string over 2000
        // still forms its own batch, because the check needs a non-empty tmpList.
        if (it.length + itemLength > 2000 && tmpList.isNotEmpty()) {
            linkList.add(ListDorreRio(folder, tmpList))
            tmpList = arrayListOf()
            itemLength = 0
        }
        tmpList.add(it)
        itemLength += it.length
    }
    if (tmpList.isNotEmpty()) {
        linkList.add(ListDorreRio(folder, tmpList))
    }
    val listPhoto = arrayListOf<Any?>()
    linkList.forEach { listDorreRio ->
        val string = gson.toJson(listDorreRio)
        val result = controller.generateQrCode(string.trim())
        // A batch whose generation does not return QrDecodeSuccess is dropped, so the list can be
        // shorter than the number of batches.
        if (result is QrDecodeSuccess) listPhoto.add(Uri.parse(result.text))
    }
    send(listPhoto)
    close()
}
