// Small working replacement of the Firebase Realtime Database, which no registry here serves: a
// read that failed.
package com.google.firebase.database;

public class DatabaseError {
    DatabaseError() {
    }
}
