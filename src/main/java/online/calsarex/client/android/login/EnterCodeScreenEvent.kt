/*
 * Routes a screen event to a SingleActivity action, where the action depends on an integer id as
 * well as on the event type. handleEnterCodeEvent keeps one table per id from 0 to 11, plus a
 * fallback for every other value. Each table maps Toast, CloseApp, OpenTgChannel and OpenKeyBot
 * either to an activity call or to nothing. enterCodeScreenActivityEffect fixes the id at 3 and is
 * the entry point for the code-entry screen's effects. Both functions are suspend, so they must be
 * called from a coroutine.
 */
package online.calsarex.client.android.login

import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event

/**
 * Takes the id first and the event last, while enterCodeScreenActivityEffect receives the event
 * first and reorders them when it calls this. Any event type other than the four named ones falls
 * into the empty else branch of whichever table is chosen and is dropped without error.
 */
internal suspend fun handleEnterCodeEvent(classId: Int, activity: SingleActivity, event: Event){
    // Ids 0, 2 and 11 behave the same as any unlisted value, negative ones included: only
    // OpenTgChannel does something. For example, classId 42 with a Toast shows nothing, and with
    // OpenTgChannel it opens the channel.
    when(classId ){
        // 0
        0 -> {
            when (event) {
                is Event.Toast -> {
                    //nop
                }

                Event.CloseApp -> {
                    //nop
                }

                Event.OpenTgChannel -> {
                    activity.openTgChannel()
                }

                Event.OpenKeyBot -> {
                    //nop
                }

                else -> {}
            }
        }
        // 1
        1 -> {
            // Id 1 is the only table that reacts to CloseApp or OpenKeyBot, and it is also one of
            // the few that ignores OpenTgChannel.
            when (event) {
                is Event.Toast -> {
                    // Toast is matched with an is check because it carries a messageRes, while the
                    // other three events are compared by equality.
                    activity.showToast(event.messageRes)
                }

                Event.CloseApp -> {
                    // finish() ends the hosting activity, not the whole app process.
                    activity.finish()
                }

                Event.OpenTgChannel -> {
                    //nop
                }

                Event.OpenKeyBot -> {
                    activity.openKeyBot()
                }

                else -> {}
            }
        }
        // 2
        2 -> {
            when (event) {
                is Event.Toast -> {
                    //nop
                }

                Event.CloseApp -> {
                    //nop
                }

                Event.OpenTgChannel -> {
                    activity.openTgChannel()
                }

                Event.OpenKeyBot -> {
                    //nop
                }

                else -> {}
            }
        }
        // 3
        3 -> {
            // Under id 3 a CloseApp event does not finish the activity, because only id 1 does
            // that.
            when (event) {
                is Event.Toast -> {
                    activity.showToast(event.messageRes)
                }

                Event.CloseApp -> {
                    //nop
                }

                Event.OpenTgChannel -> {
                    activity.openTgChannel()
                }

                Event.OpenKeyBot -> {
                    //nop
                }

                else -> {}
            }
        }
        // 4
        4 -> {
            // Ids 4 through 9 share one identical table in which only toasts are shown, so
            // CloseApp, OpenTgChannel and OpenKeyBot under these ids leave the activity untouched.
            when (event) {
                is Event.Toast -> {
                    activity.showToast(event.messageRes)
                }

                Event.CloseApp -> {
                    //nop
                }

                Event.OpenTgChannel -> {
                    //nop
                }

                Event.OpenKeyBot -> {
                    //nop
                }

                else -> {}
            }
        }
        // 5
        5 -> {
            when (event) {
                is Event.Toast -> {
                    activity.showToast(event.messageRes)
                }

                Event.CloseApp -> {
                    //nop
                }

                Event.OpenTgChannel -> {
                    //nop
                }

                Event.OpenKeyBot -> {
                    //nop
                }

                else -> {}
            }
        }
        // 6
        6 -> {
            when (event) {
                is Event.Toast -> {
                    activity.showToast(event.messageRes)
                }

                Event.CloseApp -> {
                    //nop
                }

                Event.OpenTgChannel -> {
                    //nop
                }

                Event.OpenKeyBot -> {
                    //nop
                }

                else -> {}
            }
        }
        // 7
        7 -> {
            when (event) {
                is Event.Toast -> {
                    activity.showToast(event.messageRes)
                }

                Event.CloseApp -> {
                    //nop
                }

                Event.OpenTgChannel -> {
                    //nop
                }

                Event.OpenKeyBot -> {
                    //nop
                }

                else -> {}
            }
        }
        // 8
        8 -> {
            when (event) {
                is Event.Toast -> {
                    activity.showToast(event.messageRes)
                }

                Event.CloseApp -> {
                    //nop
                }

                Event.OpenTgChannel -> {
                    //nop
                }

                Event.OpenKeyBot -> {
                    //nop
                }

                else -> {}
            }
        }
        // 9
        9 -> {
            when (event) {
                is Event.Toast -> {
                    activity.showToast(event.messageRes)
                }

                Event.CloseApp -> {
                    //nop
                }

                Event.OpenTgChannel -> {
                    //nop
                }

                Event.OpenKeyBot -> {
                    //nop
                }

                else -> {}
            }
        }
        // 10
        10 -> {
            // Id 10 has exactly the same table as id 3, the id the effect function passes.
            when (event) {
                is Event.Toast -> {
                    activity.showToast(event.messageRes)
                }

                Event.CloseApp -> {
                    //nop
                }

                Event.OpenTgChannel -> {
                    activity.openTgChannel()
                }

                Event.OpenKeyBot -> {
                    //nop
                }

                else -> {}
            }
        }
        // 11
        11 -> {
            when (event) {
                is Event.Toast -> {
                    //nop
                }

                Event.CloseApp -> {
                    //nop
                }

                Event.OpenTgChannel -> {
                    activity.openTgChannel()
                }

                Event.OpenKeyBot -> {
                    //nop
                }

                else -> {}
            }
        }

        else -> {
            // The fallback matches the tables for ids 0, 2 and 11. A new id without its own branch
            // above therefore gets channel-only handling, and its toasts are silently lost.
            when (event) {
                is Event.Toast -> {
                    //nop
                }

                Event.CloseApp -> {
                    //nop
                }

                Event.OpenTgChannel -> {
                    activity.openTgChannel()
                }

                Event.OpenKeyBot -> {
                    //nop
                }

                else -> {}
            }
        }
    }
}

/**
 * The screens' event effect: toasts are shown and the channel opened (id 3); closing the app and
 * the key bot are left to other screens.
 */
internal suspend fun enterCodeScreenActivityEffect(event: Event, activity: SingleActivity) =
    handleEnterCodeEvent(3, activity, event)
