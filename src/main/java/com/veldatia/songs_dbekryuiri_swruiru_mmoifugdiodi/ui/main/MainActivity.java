/*
 * Inflates the two-button layout through its binding and turns each tap into an explicit intent
 * for the matching screen. The launcher itself stays on the back stack.
 */
package com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.ui.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.databinding.ActivityMainBinding;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.ui.favorite.FavoriteActivity;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.ui.player.PlayerActivity;

/**
 * Launcher screen: opens the songs screen and the favourites screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
        // The binding's root was inflated with no parent, and setContentView is what attaches it
        // to the window.
        setContentView(binding.getRoot());
        binding.buttonSongs.setOnClickListener(v -> startActivity(new Intent(this, PlayerActivity.class)));
        binding.buttonFavorites.setOnClickListener(v -> startActivity(new Intent(this, FavoriteActivity.class)));
    }
}
