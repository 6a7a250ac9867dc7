/* Stand-in for Firebase Storage's Kotlin extension Firebase.storage (Firebase is not served by
 * the registry here): returns the local FirebaseStorage stand-in. */
package com.google.firebase.storage.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage

val Firebase.storage: FirebaseStorage
    get() = FirebaseStorage.getInstance()
