// Stand-in for com.google.firebase.auth.FirebaseAuth of firebase-auth, which the registry doesn't
// serve: the app only signs out of it (logout); no Firebase sign-in runs here, so there is no
// Firebase user to clear.
package com.google.firebase.auth

class FirebaseAuth private constructor() {
    fun signOut() {}

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
