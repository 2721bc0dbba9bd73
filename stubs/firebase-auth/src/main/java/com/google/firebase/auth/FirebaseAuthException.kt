// Stand-in for com.google.firebase.auth.FirebaseAuthException of firebase-auth, which the registry
// doesn't serve: a Firebase sign-in failure with its error code (e.g. "ERROR_WEB_CONTEXT_CANCELED").
package com.google.firebase.auth

import com.google.firebase.FirebaseException

open class FirebaseAuthException(val errorCode: String, detailMessage: String) : FirebaseException(detailMessage)
