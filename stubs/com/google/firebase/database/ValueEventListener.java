// Small working replacement of the Firebase Realtime Database, which no registry here serves: told
// the value at a path, or that it could not be read.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
