/*
 * Renders support and tariff-selection UI in Compose and copies the wg-go native library out of
 * the app's installed APK files. The support dialog is a thin wrapper that hosts
 * supportDialogContent in a window and renames its string arguments on the way through. The tariff
 * card layers a bordered price box and an optional tilted discount badge inside one clickable box.
 * The library copier does not touch the UI code: it searches APK paths in ABI preference order and
 * streams the first matching entry to a caller-given file.
 */
package vpn.uikit.view

import android.content.Context
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import java.util.HashSet
import java.util.zip.ZipFile
import online.calsarex.client.android.support.SupportDialog as supportDialogContent
import online.calsarex.client.android.uikit.view.QrCodeImage

@Composable
fun SupportDialog(
    telegram: String,
    how: String,
    url: String,
    supportUrl: String,
    name: String,
    account: String,
    onDismiss: () -> Unit,
) {
    // Back press and outside taps both call onDismiss, the same callback the content gets as
    // onClose. With usePlatformDefaultWidth off, the content sets its own width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        // Parameters are passed on under other names: name and account go to the chatwoot pair,
        // telegram and how to the telegram pair, and url and supportUrl to the email pair.
        supportDialogContent(
            chatwootLabelArg = name,
            chatwootQr = account,
            telegramBot = telegram,
            telegramStart = how,
            emailLabelArg = url,
            emailQr = supportUrl,
            onClose = onDismiss
        )
    }
}

@Composable
fun SupportQrBlock(
    label: String,
    content: String,
    modifier: Modifier
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier
    ) {
        // The Row's Top alignment is overridden per child, so the QR image and the label both
        // center vertically against each other. Both carry the same 8dp bottom padding, so they
        // stay level.
        QrCodeImage(content, Modifier.align(Alignment.CenterVertically).padding(bottom = 8.dp))
        Text(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = 32.dp, bottom = 8.dp),
            text = label,
            style = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 14.sp,
                fontWeight = FontWeight.W700
            )
        )
    }
}


/**
 * The default style is read from MaterialTheme when the card is composed. An unselected card gets
 * a border in the background color, so only the selected card shows a visible primary-colored
 * outline.
 */
@Composable
fun TariffCard(
    title: String,
    amount: String,
    unit: String,
    discount: String,
    isSelected: Boolean,
    modifier: Modifier,
    style: TariffCardStyle = TariffCardStyle(
        borderColor = MaterialTheme.colorScheme.background,
        focusColor = MaterialTheme.colorScheme.primary,
        shape = RoundedCornerShape(18.dp)
    ),
    onClick: () -> Unit
) {
    // The click target is the outer box, so taps on the badge also trigger onClick.
    Box(
        modifier = modifier
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        // --- Основная карточка ---
        Box(
            modifier = Modifier
                .height(90.dp)
                .fillMaxWidth()
                .padding(top = 15.dp)
                .border(
                    width = 2.dp,
                    color = if (isSelected) style.focusColor else style.borderColor,
                    shape = style.shape
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Заголовок тарифа
            Text(
                text = title,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(20.dp),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500
                )
            )

            // Справа: цена + единица
            Column(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 20.dp),
                horizontalAlignment = Alignment.End,
                verticalArrangement = Arrangement.Center
            ) {
                // Крупная цена
                Text(
                    text = amount,
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 26.sp,
                        fontWeight = FontWeight.W500
                    )
                )
                // Единица измерения
                Text(
                    text = unit,
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onTertiaryContainer,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W500
                    )
                )
            }
        }

        // --- Бейдж со скидкой ---
        if (discount.isNotEmpty()) {
            // Shown only for a non-empty discount. It is aligned to the outer box's top edge,
            // which lies above the bordered box's 15dp top padding, so the badge overlaps the
            // border. The rotation comes before the background, so the colored pill is tilted
            // along with the text.
            Text(
                text = discount,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(end = 18.dp)
                    .rotate(-10f)
                    .background(
                        MaterialTheme.colorScheme.primary,
                        shape = RoundedCornerShape(9.dp)
                    )
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500
                )
            )
        }
    }
}

@Throws(java.io.IOException::class)
fun extractLibrary(context: Context, destinationFile: java.io.File): Boolean {
    // The set holds the base APK path plus any split APK paths. A path that appears twice is
    // searched once.
    val apks = HashSet<String?>()
    if (context.applicationInfo.sourceDir != null) apks.add(context.applicationInfo.sourceDir)
    if (context.applicationInfo.splitSourceDirs != null)
        apks.addAll(java.util.Arrays.asList(*context.applicationInfo.splitSourceDirs))
    // ABIs form the outer loop, so a library for a more preferred ABI in any APK wins over a less
    // preferred one. Within one ABI, HashSet iteration decides the order of the APKs.
    for (androidBuild in Build.SUPPORTED_ABIS) {
        for (apk in apks) {
            // use closes the archive on every exit, including the return true inside it and the
            // return@use when no entry matches.
            ZipFile(java.io.File(apk!!), ZipFile.OPEN_READ).use { zipFile ->
                val libName = System.mapLibraryName("wg-go")
                val entryName =
                    "lib" + java.io.File.separatorChar + androidBuild + java.io.File.separatorChar + libName
                // A missing entry ends only this APK's block, and the search moves on to the next
                // APK.
                val zipEntry = zipFile.getEntry(entryName) ?: return@use
                android.util.Log.d(
                    "AmneziaWG/SharedLibraryLoader",
                    "Extracting apk:/$entryName to ${destinationFile.absolutePath}"
                )
                // Opening the stream replaces any existing content of destinationFile.
                java.io.FileOutputStream(destinationFile).use { outStream ->
                    zipFile.getInputStream(zipEntry).use { inStream ->
                        val buf = ByteArray(0x8000)
                        var n: Int
                        // Copies in 0x8000 (32768) byte chunks until read returns -1.
                        while (inStream.read(buf).also { n = it } != -1) {
                            outStream.write(buf, 0, n)
                        }
                        // Syncs the descriptor so the file is fully on disk before the caller
                        // loads it.
                        outStream.fd.sync()
                    }
                }
                // Returns from extractLibrary itself, closing both streams and the archive on the
                // way out.
                return true
            }
        }
    }
    // Reached only when no APK holds the library for any supported ABI. I/O errors are not caught
    // here and propagate instead.
    return false
}
