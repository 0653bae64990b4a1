/*
 * Handles the instance ID token-refresh callback by calling the superclass and then reading the
 * current token; the returned token is discarded.
 */
package com.dev.mk.rizal_cell_kendari.service;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseIdService extends FirebaseInstanceIdService{
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        // ketika ada token baru, akan terupdate otomatis.
        FirebaseInstanceId.getInstance().getToken();
    }
}
