/*
 * Lists recommended apps read from the Firebase Realtime Database node named by R.string.Topic,
 * and opens a tapped app's store page. All wiring happens in onCreate and only when a network is
 * active. A value listener rebuilds the ModelAdList list and its adapter on every data change, a
 * touch listener maps row positions to store links, and the exit and review buttons get their
 * handlers. onDestroy detaches the value listener so database updates stop reaching a finished
 * activity.
 */
package com.lanrobex.kitchencabinetdesign.activites;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.lanrobex.kitchencabinetdesign.Adopter.AdopterRecommened;
import com.lanrobex.kitchencabinetdesign.Model.ModelAdList;
import com.lanrobex.kitchencabinetdesign.R;
import com.lanrobex.kitchencabinetdesign.RecyclerTouchListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class Recommend extends AppCompatActivity  {
    static String url;
    private FirebaseDatabase mFirebaseInstance;
    private RecyclerView recyclerView;
    AdopterRecommened recomedadopter;
    Button exit;
    Button review;
    ArrayList<ModelAdList> data=new ArrayList<>();
    DatabaseReference databaseuser;
    ValueEventListener valueEventListener;
    DatabaseReference database = FirebaseDatabase.getInstance().getReference();
    ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommeneded);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        recyclerView = findViewById(R.id.recycler_view);
        progressBar= findViewById(R.id.pbHeaderProgress);
        exit = findViewById(R.id.exit);
        review = findViewById(R.id.review);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // connectivity check
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Getting Active network
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
         // With no active network at creation, nothing below is attached. The list stays empty,
         // this code never hides the progress bar, and exit and review get no click handlers.
         if(isConnected)
         {
             String topic =getString(R.string.Topic);
             databaseuser = FirebaseDatabase.getInstance().getReference(topic);
             // Attach a listener to read the recommended apps under the topic reference
             valueEventListener = databaseuser.addValueEventListener(new ValueEventListener() {
                 @Override
                 public void onDataChange(DataSnapshot dataSnapshot) {
                     progressBar.setVisibility(View.GONE);
                     // Clearing first makes each callback a full replacement; for example, a node
                     // with three children yields exactly three rows, however many updates came
                     // before.
                     data.clear();
                     for (DataSnapshot userSnapshot : dataSnapshot.getChildren()) {
                         Log.e("TAG", "Snapshot");
                         // Each child's values are read into a ModelAdList, and the logs print the
                         // fields that were read.
                         ModelAdList userInformation = userSnapshot.getValue(ModelAdList.class);
                         Log.d("check1", "" + userInformation.getTitle());
                         Log.d("check1", "" + userInformation.getImageurl());
                         Log.d("check1", "" + userInformation.getNumberofdwonload());
                         Log.d("check1", "" + userInformation.getRating());
                         Log.d("check1", "" + userInformation.getSize());
                         Log.d("check1", "" + userInformation.getPackgeurl());
                         data.add(userInformation);
                     }
                     // Every update sets a new adapter and layout manager instead of notifying the
                     // existing adapter.
                     recomedadopter = new AdopterRecommened(data, Recommend.this);
                     RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(Recommend.this);
                     recyclerView.setLayoutManager(mLayoutManager);
                     // Without this guard, each update would add another divider decoration on top
                     // of the earlier ones.
                     if (recyclerView.getItemDecorationCount() == 0)
                         recyclerView.addItemDecoration(new DividerItemDecoration(Recommend.this, LinearLayoutManager.VERTICAL));
                     recyclerView.setItemAnimator(new DefaultItemAnimator());
                     recyclerView.setAdapter(recomedadopter);
                 }

                 @Override
                 public void onCancelled(DatabaseError databaseError) {
                     // When the read is cancelled, only the spinner is hidden; the list keeps
                     // whatever it already showed.
                     progressBar.setVisibility(View.GONE);
                 }
             });
              recyclerView.addOnItemTouchListener(new RecyclerTouchListener(Recommend.this, recyclerView, new RecyclerTouchListener.ClickListener() {
                  @Override
                  public void onClick(View view, int position) {
                          // position indexes data, the same list given to the adapter, so row n
                          // opens the package of the nth snapshot child.
                          ModelAdList modelAdList= data.get(position);
                      // Same market-URI-then-web fallback and flags as the store links elsewhere,
                      // using the row's package name.
                      Uri uri = Uri.parse("market://details?id=" + modelAdList.getPackgeurl());
                      Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                      goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                              Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                              Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                      try {
                          startActivity(goToMarket);
                      } catch (ActivityNotFoundException e) {
                          startActivity(new Intent(Intent.ACTION_VIEW,
                                  Uri.parse("http://play.google.com/store/apps/details?id=" + modelAdList.getPackgeurl())));
                      }
                  }

                  @Override
                  public void onLongClick(View view, int position) {

                  }
              }));
             exit.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                   Recommend.this.finish();
                 }
             });
             review.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     // Review opens this app's own store page, built from the application's
                     // package name with the same market-then-web pattern.
                     Uri uri = Uri.parse("market://details?id=" + Recommend.this.getApplication().getPackageName());
                     Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                     goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                             Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                             Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                     try {
                         startActivity(goToMarket);
                     } catch (ActivityNotFoundException e) {
                         startActivity(new Intent(Intent.ACTION_VIEW,
                                 Uri.parse("http://play.google.com/store/apps/details?id=" + Recommend.this.getApplication().getPackageName())));
                     }
                 }
             });

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // databaseuser is set only on the online path, so this check skips removal when no
        // listener was ever attached.
        if (databaseuser != null)
            databaseuser.removeEventListener(valueEventListener);
    }
    @Override
    public boolean onSupportNavigateUp(){
        // The up arrow behaves like back, which here simply closes the screen.
        onBackPressed();
        return true;
    }
}
