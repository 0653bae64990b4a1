/*
 * Feedback screen: the text must be at least 20 characters, then a YES/NO dialog asks for
 * confirmation. YES writes a new record under the "kritiksaran" node holding the push key, the
 * name and phone from Main2Activity's static fields, the text and the send time. It then shows a
 * toast, clears MainMenuu.menuUtama and starts Main2Activity.
 */
package com.dev.mk.rizal_cell_kendari.fragmentPage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dev.mk.rizal_cell_kendari.Main2Activity;
import com.dev.mk.rizal_cell_kendari.R;
import com.dev.mk.rizal_cell_kendari.object.PesanKritikSaran;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class KritikSaran extends Fragment{
    FirebaseDatabase db;
    DatabaseReference sendKritik;
    EditText tuliskritik;
    Button btn_kritiksaran;
    SimpleDateFormat dateFormatter;
    Calendar c;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kritiksaran, container, false);
        ((Main2Activity) getActivity()).getSupportActionBar().setTitle("Kritik dan Saran");
        db = FirebaseDatabase.getInstance();
        // Short weekday and month names, two-digit day, four-digit year and 24-hour time; the
        // one-argument constructor uses the device's default locale, so the names follow its
        // language.
        dateFormatter = new SimpleDateFormat("EEE, MMM dd, yyyy HH:mm");
        tuliskritik = view.findViewById(R.id.et_kritik_saran);
        btn_kritiksaran = view.findViewById(R.id.btn_kritiksaran);
        btn_kritiksaran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // length() counts every character, spaces included: 19 characters only show the
                // toast, while 20 open the dialog.
                if (tuliskritik.getText().length()<20){
                    Toast.makeText(getContext(), "Mohon tulis pesan minimal 20 karakter", Toast.LENGTH_SHORT).show();
                }else {
                    AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
                    alert.setTitle("KONFIRMASI SUBMIT KRITIK/SARAN");
                    alert.setMessage("Apakah kamu sudah yakin dengan apa yang kamu tulis?");
                    alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // NO only closes the dialog, and the text stays in the field.
                            dialogInterface.dismiss();
                        }
                    });
                    alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // A push key and the time are taken on each send, so every submit is a
                            // new record stamped when it is sent. The record's id is the push key,
                            // so the stored object matches its own path.
                            sendKritik = db.getReference("kritiksaran").push();
                            c = Calendar.getInstance();
                            PesanKritikSaran pesanKritikSaran = new PesanKritikSaran(sendKritik.getKey(), Main2Activity.myName, Main2Activity.myPhone, tuliskritik.getText().toString(), dateFormatter.format(c.getTime()));
                            // setValue returns before the server confirms the write, so the toast
                            // and the restart below run straight away.
                            sendKritik.setValue(pesanKritikSaran);
                            Toast.makeText(getContext(), "Kirim kritik/saran berhasil!", Toast.LENGTH_SHORT).show();
                            MainMenuu.menuUtama.clear();
                            // A new Main2Activity is started on top of the current one, with the
                            // static menu list emptied just before.
                            Intent i2 = new Intent(getContext(), Main2Activity.class);
                            startActivity(i2);
                        }
                    });
                    alert.show();
                }
            }
        });

        return view;
    }
}
