package app.tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** A finished task (success or failure) of the Play services task API. */
typealias CompletedTask = Task<Any>

/** Called when a task finishes, whatever its outcome. */
typealias CompletionListener = OnCompleteListener<Any>
