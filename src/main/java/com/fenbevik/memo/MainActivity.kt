/*
 * Hosts the memo screens in R.id.content: the list fragment sits at the root, and the edit
 * fragment is pushed onto the back stack above it. The toolbar's up arrow and title follow the
 * back stack depth. onCreate sets the stored night mode, creates the MainViewModel that the
 * fragments reach through mainVM, and adds the ad view. Only on a fresh start does it place the
 * list, open shared text and count the launch.
 */
package com.fenbevik.memo

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import com.fenbevik.memo.databinding.ActivityMainBinding
import com.fenbevik.memo.db.MemoEntity

class MainActivity : AppCompatActivity(), OnListFragmentInteractionListener {

    lateinit var mainVM: MainViewModel
    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        val pref = AppPref(this)
        // Set before super.onCreate so that the theme is in place when the views are first built.
        applyDarkMode()
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        mainVM = ViewModelProvider(this).get(MainViewModel::class.java)

        supportFragmentManager.addOnBackStackChangedListener { showUpOnEditScreen() }
        // Also called directly here, because a back stack restored after re-creation already
        // exists before the listener is added.
        showUpOnEditScreen()
        binding.layoutAd.addView(loadAds())

        // On re-creation the fragment manager restores the fragments itself. Going on would stack
        // a second list, reopen the shared text and count the launch twice.
        if (savedInstanceState != null) return
        supportFragmentManager.beginTransaction().replace(R.id.content, MemoListFragment()).commit()

        //  text shared from another app
        if (intent.action == Intent.ACTION_SEND && intent.type == "text/plain") {
            onListFragmentInteraction(MemoEntity(intent.getStringExtra(Intent.EXTRA_TEXT)), TypeInputMemo.Share)
        }

        //  count the launches, ask for a review from the TIME_SHOW_REVIEW-th on
        val appCount = pref.read(KEY_APP_COUNT, 0) + 1
        pref.write(KEY_APP_COUNT, appCount)
        // Asked on every launch from TIME_SHOW_REVIEW on, until KEY_REVIEW_SHOWN is set. With a
        // stored count of TIME_SHOW_REVIEW - 1, this launch reaches the threshold.
        if (appCount >= TIME_SHOW_REVIEW && !pref.read(KEY_REVIEW_SHOWN, false)) {
            showDialogReviewStep1(pref) { showDialogFeedback() }
        }
    }

    /**
     * Each call pushes the edit screen under FRAGMENT_BACK_STACK, so back or onBack returns to the
     * list and the back stack listener shows the title again.
     */
    override fun onListFragmentInteraction(item: MemoEntity, typeInputMemo: TypeInputMemo) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, MemoEditFragment.newInstance(item, typeInputMemo))
            .addToBackStack(FRAGMENT_BACK_STACK)
            .commit()
    }

    fun onBack() {
        supportFragmentManager.popBackStack()
    }

    fun isFocusApp(): Boolean = hasWindowFocus()

    fun checkShowAds(visibility: Int) {
        binding.layoutAd.visibility = visibility
    }

    /** Night mode as kept in AppPref; a change re-creates the activity. */
    fun applyDarkMode() {
        AppCompatDelegate.setDefaultNightMode(
            if (AppPref(this).read(KEY_IS_DARK_MODE_ENABLE, false)) AppCompatDelegate.MODE_NIGHT_YES
            else AppCompatDelegate.MODE_NIGHT_NO
        )
    }

    private fun showUpOnEditScreen() {
        // Any back stack entry means the edit screen is shown: one entry shows the up arrow and
        // hides the title, and zero entries do the reverse.
        val isEditScreen = supportFragmentManager.backStackEntryCount > 0
        supportActionBar?.setDisplayHomeAsUpEnabled(isEditScreen)
        supportActionBar?.setDisplayShowTitleEnabled(!isEditScreen)
    }
}
