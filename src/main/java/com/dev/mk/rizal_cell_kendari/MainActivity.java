/*
 * Asks for a name and phone number and refuses to continue while either is blank. Once both are
 * given, it stores them in Main2Activity's static fields, opens the main window and closes itself.
 */
package com.dev.mk.rizal_cell_kendari;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Launcher: asks the user's name and phone number, which the other screens read from
 * Main2Activity.myName and Main2Activity.myPhone, then opens the main window.
 */
public class MainActivity extends AppCompatActivity {
    EditText nama, phone;
    Button masuk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        nama = findViewById(R.id.et_nama);
        phone = findViewById(R.id.et_phone);
        masuk = findViewById(R.id.btn_masuk);
        masuk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed, so input made only of spaces counts as empty and is
                // refused.
                String myName = nama.getText().toString().trim();
                String myPhone = phone.getText().toString().trim();
                if (myName.isEmpty() || myPhone.isEmpty()) {
                    Toast.makeText(MainActivity.this, "Mohon isi nama dan nomor HP kamu", Toast.LENGTH_SHORT).show();
                } else {
                    // Stored before the start, so Main2Activity and the service it starts already
                    // see them.
                    Main2Activity.myName = myName;
                    Main2Activity.myPhone = myPhone;
                    startActivity(new Intent(MainActivity.this, Main2Activity.class));
                    // Removes this screen, so Back from the main window does not return to the
                    // form.
                    finish();
                }
            }
        });
    }
}
