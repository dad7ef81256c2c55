package awg.notification

import org.koin.dsl.module

// The expiry-notification scheduler, publisher and handler are bound in the share module.
val notificationModule = module {
}
