/*
 * A named group of OTP entries shown as one HomeOtpData item.
 */
package com.cynolia.authenticator.authent.data.roomdb

data class OtpFolder(var name: String, var size: Int, var items: ArrayList<OtpAuthDB>) :
    HomeOtpData()
