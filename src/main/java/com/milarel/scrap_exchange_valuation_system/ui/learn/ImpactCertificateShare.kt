/*
 * Renders a user's impact certificate as a bitmap, shows it in a bottom sheet and shares it as a
 * PNG. CertificateSheet draws the bitmap once per certificate through drawCertificate.
 * drawCertificate paints text from certificateLines, which formats dates with certificateDate and
 * links with shortLink. The Share button passes that same bitmap to shareCertificate, which writes
 * it to the cache and opens the system share chooser.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.FileProvider
import com.milarel.scrap_exchange_valuation_system.data.model.ImpactCertificate
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityFormat
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import java.io.File
import java.io.FileOutputStream
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Canvas size in pixels, a 4:5 ratio. The preview uses WIDTH / HEIGHT (1080 / 1350 = 0.8) as its
 * aspect ratio, so the image box matches the bitmap exactly.
 */
private const val WIDTH = 1080
private const val HEIGHT = 1350
/**
 * Used as the left x of every text line and, doubled, to get the drawable text width: 1080 - 192 =
 * 888.
 */
private const val MARGIN = 96f

/** The certificate preview (PNG) with a single Share button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CertificateSheet(certificate: ImpactCertificate, onDismiss: () -> Unit) {
    val context = LocalContext.current
    // Keyed on the certificate, so the bitmap is only redrawn when a different certificate
    // arrives; this one bitmap is both previewed and shared.
    val bitmap = remember(certificate) { drawCertificate(certificate) }
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = Spacing.screen)
                .padding(bottom = Spacing.lg)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(Spacing.md),
        ) {
            Text(
                "Your impact certificate",
                style = MaterialTheme.typography.titleMedium,
            )
            Image(
                painter = remember(bitmap) { BitmapPainter(bitmap.asImageBitmap()) },
                contentDescription = "Certificate: ${certificate.displayName} recycled ${ActivityFormat.quantity(certificate.weightKg)} kg and avoided ${ActivityFormat.quantity(certificate.co2Kg)} kg of CO₂",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(WIDTH / HEIGHT.toFloat())
                    .clip(RoundedCornerShape(12)),
                contentScale = ContentScale.Fit,
            )
            Text(
                "Anyone can check it at ${shortLink(certificate.url)}. It shows your first name and last initial only.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            // Shares the already drawn bitmap, so the image sent matches the preview.
            PrimaryButton("Share", onClick = {
                shareCertificate(context, certificate, bitmap)
            }, icon = Icons.Filled.Share)
        }
    }
}

/** Short, readable date for the personalised certificate ("d MMM yyyy"). */
fun certificateDate(iso: String?): String? {
    // A null timestamp yields null, which callers use to drop or blank the date.
    if (iso == null) return null
    return try {
        // The zone is fixed rather than the device's, so the day shown doesn't shift with the
        // phone's time zone; English month names keep the text stable across locales.
        DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH)
            .withZone(ZoneId.of("Asia/Karachi"))
            .format(Instant.parse(iso))
    } catch (_: Throwable) {
        null
    }
}

/** The certificate text lines, in the order they are drawn. */
fun certificateLines(c: ImpactCertificate): List<String> = buildList {
    // Always ten entries in this order; drawCertificate picks them by index (0 to 9), so inserting
    // or removing one shifts every later line's style and position.
    add("RECYCLING IMPACT CERTIFICATE")
    add(c.displayName)
    add("has recycled")
    add("${ActivityFormat.quantity(c.weightKg)} kg")
    add(
        buildString {
            append("of scrap through ScrapEx in ${c.deals} deal")
            // Singular only for exactly one: 1 deal, but 0 deals and 2 deals.
            if (c.deals != 1) append('s')
            val since = certificateDate(c.since)
            // The "since" phrase is left out when the start date is missing or unparsable.
            if (since != null) append(" since $since")
        },
    )
    add("${ActivityFormat.quantity(c.co2Kg)} kg CO₂ avoided")
    add("like ${ActivityFormat.quantity(c.treeYears)} trees growing for a year")
    add("${ActivityFormat.quantity(c.carKm.toDouble())} km of driving not done")
    add("Check it: ${shortLink(c.url)}")
    // When issuedAt is missing or unparsable, orEmpty leaves the date slot blank instead of
    // printing null.
    add("Issued ${certificateDate(c.issuedAt).orEmpty()} · estimates from recycling studies, not certified credits")
}

/** Draws the certificate card (green gradient) with the user's own numbers. */
fun drawCertificate(c: ImpactCertificate): Bitmap {
    // A new full-colour bitmap each call. The caller's remember is what avoids redrawing on every
    // recomposition.
    val bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawRect(
        0f,
        0f,
        WIDTH.toFloat(),
        HEIGHT.toFloat(),
        Paint().apply {
            // The gradient runs diagonally from dark green at the top-left to lighter green at the
            // bottom-right. CLAMP only matters outside that span, which the rect never reaches.
            shader = LinearGradient(
                0f,
                0f,
                WIDTH.toFloat(),
                HEIGHT.toFloat(),
                0xFF0E3B22.toInt(),
                0xFF1F7A44.toInt(),
                Shader.TileMode.CLAMP,
            )
        },
    )
    val line = MARGIN
    val width = WIDTH - MARGIN * 2
    val parts = certificateLines(c)

    // Builds a fresh Paint per line because text() lowers textSize in place; sharing one Paint
    // would carry a shrunk size into later lines.
    fun paint(size: Float, bold: Boolean = false, alpha: Int = 255) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        this.alpha = alpha
        textSize = size
        typeface = Typeface.create(Typeface.SANS_SERIF, if (bold) Typeface.BOLD else Typeface.NORMAL)
    }

    fun text(s: String, y: Float, p: Paint) {
        // Shrink the text (down to 18px) so a long name stays inside the card width.
        while (p.measureText(s) > width && p.textSize > 18f) p.textSize -= 2f
        canvas.drawText(s, line, y, p)
    }

    // Baselines accumulate downward: 150, 280, 350, 530, 610, then the divider at 680 and the
    // three stats at 790, 900 and 1010.
    var y = 150f
    text(parts[0], y, paint(34f, bold = true, alpha = 200).apply { letterSpacing = 0.12f })
    y += 130f
    text(parts[1], y, paint(76f, bold = true))
    y += 70f
    text(parts[2], y, paint(42f, alpha = 220))
    y += 180f
    text(parts[3], y, paint(170f, bold = true))
    y += 80f
    text(parts[4], y, paint(38f, alpha = 220))
    y += 70f
    // A 3px-high translucent white divider spanning the text width. The Paint's text size plays no
    // part in it.
    canvas.drawRect(line, y, line + width, y + 3f, paint(1f, alpha = 90))
    y += 110f
    // Indices 5, 6 and 7: the CO₂, tree and driving lines, each 110px below the previous.
    parts.subList(5, 8).forEach {
        text(it, y, paint(52f, bold = true))
        y += 110f
    }
    // The footer is anchored to the bottom edge (1190 and 1250) regardless of where the running y
    // ended.
    text(parts[8], HEIGHT - 160f, paint(34f, bold = true, alpha = 230))
    text(parts[9], HEIGHT - 100f, paint(26f, alpha = 180))
    return bitmap
}

/** Short shareable URL without the scheme. */
fun shortLink(url: String): String = url.removePrefix("https://").removePrefix("http://")

/**
 * Writes the bitmap to cache/exports as a PNG and hands it to other apps through a content URI
 * plus a text message.
 */
fun shareCertificate(context: Context, c: ImpactCertificate, bitmap: Bitmap) {
    // Remove files from earlier shares first so cache/exports doesn't keep growing.
    val dir = File(context.cacheDir, "exports").apply {
        mkdirs()
        listFiles()?.forEach { it.delete() }
    }
    // Named by certificate code, so sharing the same certificate again overwrites the same file
    // name.
    val file = File(dir, "scrapex-impact-${c.code}.png")
    // PNG is lossless, so the quality value 100 has no effect on the output.
    FileOutputStream(file).use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
    // FileProvider.getUriForFile throws IllegalArgumentException unless this authority is
    // registered with a path covering cache/exports.
    val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "image/png"
        putExtra(Intent.EXTRA_STREAM, uri)
        putExtra(
            Intent.EXTRA_TEXT,
            "I've recycled ${ActivityFormat.quantity(c.weightKg)} kg of scrap with " +
                "ScrapEx, avoiding ${ActivityFormat.quantity(c.co2Kg)} kg of CO₂. " +
                "Check it: ${c.url}",
        )
        // Lets the receiving app read the content URI without file permissions.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    // NEW_TASK lets this start from a non-Activity context.
    context.startActivity(Intent.createChooser(intent, "Share your certificate").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
