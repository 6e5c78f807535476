// Stand-in for the Firebase app handle: a named app.
package com.google.firebase;

public class FirebaseApp {
    public final String name;

    public FirebaseApp(String name) {
        this.name = name;
    }
}
