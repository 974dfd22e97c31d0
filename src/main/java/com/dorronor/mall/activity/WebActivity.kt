/*
 * Hosts a single NewWebFragment that loads a URL passed in through the launch intent. The
 * companion builders put the URL under one extra key, and onCreate reads it back and installs the
 * fragment under the tag "web". The back key is handed to that same fragment by looking it up
 * through the tag.
 */
package com.dorronor.mall.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.dorronor.common.utils.AndroidBug5497Workaround
import com.dorronor.waimai.R
import com.dorronor.waimai.fragment.NewWebFragment

class WebActivity : AppCompatActivity() {
    companion object {
        private const val INTENT_PARAM_URL = "url"

        @JvmStatic
        fun buildIntent(context: Context, url: String): Intent {
            return Intent(context, WebActivity::class.java)
                    .apply {
                        putExtra(INTENT_PARAM_URL, url)
                        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context
                        // that is not an activity; buildIntentWithoutFlag leaves it out for
                        // callers that are activities.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
        }

        @JvmStatic
        fun buildIntentWithoutFlag(context: Context, url: String): Intent {
            return Intent(context, WebActivity::class.java)
                    .apply {
                        putExtra(INTENT_PARAM_URL, url)
                    }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val url = intent.getStringExtra(INTENT_PARAM_URL)
        supportFragmentManager.beginTransaction()
                .apply {
                    replace(R.id.fm_container, NewWebFragment.newInstance(url
                            ?: ""), "web")
                    // commitNow runs the transaction synchronously, so the fragment is attached
                    // under "web" before onCreate returns.
                    commitNow()
                }
        AndroidBug5497Workaround.assistActivity(this)
    }

    override fun onBackPressed() {
        // Back presses go only to the fragment's doBack; nothing here finishes the activity
        // directly.
        val fragment = supportFragmentManager.findFragmentByTag("web") as? NewWebFragment
        fragment?.doBack()
    }
}
