/*
 * Background service that watches the orders node of the Firebase Realtime Database and alerts the
 * user when one of their orders changes state. The listener is attached in onCreate and detached
 * in onDestroy. Of the callbacks, only onChildChanged acts: it reads each changed child as a
 * MyCart and compares its buyer name with the static Main2Activity.myName. A status of diterima or
 * selesai selects one of two notifications; each opens Main2Activity with a status extra and is
 * posted under id 1.
 */
package com.dev.mk.rizal_cell_kendari.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.dev.mk.rizal_cell_kendari.Main2Activity;
import com.dev.mk.rizal_cell_kendari.R;
import com.dev.mk.rizal_cell_kendari.object.MyCart;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class NotifikasiPesanan extends Service implements ChildEventListener{

    FirebaseDatabase db;
    /**
     * Kept as a field so that onDestroy removes the listener from the same reference it was added
     * to.
     */
    DatabaseReference query;

    @Override
    public void onCreate() {
        super.onCreate();
        db = FirebaseDatabase.getInstance();
        query = db.getReference("orders");
        // Added once per service instance, however often it is started, and removed in onDestroy.
        query.addChildEventListener(this);
    }

    @Override
    public void onDestroy() {
        // Removing the listener before super.onDestroy stops change callbacks from reaching a
        // service that is being destroyed.
        query.removeEventListener(this);
        super.onDestroy();
    }

    /**
     * Empty, so neither the existing children delivered when the listener attaches nor newly
     * created orders raise a notification; only later changes to an existing order do.
     */
    @Override
    public void onChildAdded(DataSnapshot dataSnapshot, String s) {

    }

    @Override
    public void onChildChanged(DataSnapshot dataSnapshot, String s) {
        // getValue returns null when the child holds no value, and the null check skips that case;
        // any status other than the two tested below is ignored.
        MyCart cart = dataSnapshot.getValue(MyCart.class);
        if (cart != null) {
            // Example: a changed order with buyer name equal to myName and status diterima shows
            // the first notification; if the same order is later set to selesai, the second
            // notification replaces it, because both use id 1.
            if (cart.getBuyerName().equals(Main2Activity.myName) && cart.getStatus().equals("diterima")){
                showNotificationDiterima();
            }else if (cart.getBuyerName().equals(Main2Activity.myName) && cart.getStatus().equals("selesai")){
                showNotificationSelesai();
            }
        }
    }

    @Override
    public void onChildRemoved(DataSnapshot dataSnapshot) {

    }

    @Override
    public void onChildMoved(DataSnapshot dataSnapshot, String s) {

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }

    /**
     * Returning null means clients cannot bind; the service runs only while started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void showNotificationDiterima() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo_rc);
        Intent i = new Intent(getBaseContext(), Main2Activity.class);
        i.putExtra("status", "cart_terima");
        // Both notification methods use request code 0 with an explicit Main2Activity intent, and
        // intent matching ignores extras. FLAG_UPDATE_CURRENT therefore makes them share one
        // pending intent, whose status extra is overwritten by the most recent call.
        PendingIntent intent = PendingIntent.getActivity(getBaseContext(), 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getBaseContext());
        builder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setWhen(System.currentTimeMillis())
                .setTicker("Rizal Cell: Pesanan diterima!")
                .setContentInfo("Check cart kamu untuk lihat status pesanan")
                .setSmallIcon(R.drawable.logo_notif)
                .setLargeIcon(bitmap)
                .setAutoCancel(true)
                .setContentTitle("Rizal Cell: Pesanan diterima!")
                .setContentText("Hai " + Main2Activity.myName + ", silakan cek cart kamu. Barang pesananmu sudah diterima.")
                .setContentIntent(intent);

        NotificationManager manager = (NotificationManager) getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(1, builder.build());
    }

    /**
     * Same as showNotificationDiterima except for the texts, the cart_selesai extra and the
     * missing large icon.
     */
    private void showNotificationSelesai() {
        Intent i = new Intent(getBaseContext(), Main2Activity.class);
        i.putExtra("status", "cart_selesai");
        PendingIntent intent = PendingIntent.getActivity(getBaseContext(), 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getBaseContext());
        builder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setWhen(System.currentTimeMillis())
                .setTicker("Rizal Cell: Pesanan selesai!")
                .setContentInfo("Check Rizal Cell App sekarang yuk! Status pesanan kamu sudah selesai.")
                .setSmallIcon(R.drawable.logo_notif)
                .setAutoCancel(true)
                .setContentTitle("Rizal Cell: Pesanan selesai!")
                .setContentText("Hai " + Main2Activity.myName + ". Pesananmu sudah sampai dikamu dan transaksi sudah selesai. Semoga memuaskan, dan silakan cek kembali aplikas Rizal Cell untuk berbelanja kembali.")
                .setContentIntent(intent);

        NotificationManager manager = (NotificationManager) getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(1, builder.build());
    }
}
