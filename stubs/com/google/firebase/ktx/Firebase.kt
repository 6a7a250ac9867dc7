/* Stand-in for Firebase's Kotlin entry object com.google.firebase.ktx.Firebase (Firebase is not
 * served by the registry here): an empty object that extension properties such as
 * Firebase.storage hang from. */
package com.google.firebase.ktx

object Firebase
