package kotlinx.android.synthetic.main.activity_biz_setting_value_box

import android.app.Activity
import android.widget.EditText
import com.torrarel.hyperreality.R

/** Views of activity_biz_setting_value_box used by the .kt activities (Kotlin Android Extensions is Gradle-only). */
val Activity.setting_common_edt: EditText
    get() = findViewById(R.id.setting_common_edt)
