/*
 * Shows three contact rows separated by hairline dividers. The first two open a mail composer with
 * a preset recipient and subject. The third opens a web page in whatever app handles the link.
 * Click handlers are remembered per context. When no mail app can take the intent, the recipient
 * address is written into copiedMessage, state owned by the caller, so the screen can surface it
 * instead. A failed web launch is dropped without any message.
 */
package com.milarel.scrap_exchange_valuation_system.ui.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AlternateEmail
import androidx.compose.material.icons.rounded.SupportAgent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.ui.components.SettingsRow
import com.milarel.scrap_exchange_valuation_system.ui.theme.getExtendedColors
import e1.y_2
import app.ui.compose2.r7_2
import y1.h5_2
import y1.t7_2

/**
 * context is only used to start activities. copiedMessage is only written here, never read.
 */
internal class ContactRowsLambda(
    private val context: Context,
    private val copiedMessage: MutableState<String?>,
) {
    @Composable
    operator fun invoke(scope: y_2) {
        SettingsRow(
            icon = Icons.Rounded.SupportAgent,
            title = "Email support",
            onClick = remember(context) {
                {
                    // Stays false if startActivity throws, which sends control to the fallback
                    // below.
                    var opened = false
                    try {
                        // SENDTO with a bare mailto: URI limits handlers to email apps; the
                        // recipient travels separately in EXTRA_EMAIL.
                        val intent = Intent("android.intent.action.SENDTO", Uri.parse("mailto:"))
                        // EXTRA_EMAIL takes a String array, even for a single recipient.
                        intent.putExtra("android.intent.extra.EMAIL", arrayOf("support@samcarter.example"))
                        intent.putExtra("android.intent.extra.SUBJECT", "Scrap Exchange help (app 1.3.18)")
                        // NEW_TASK lets the launch work when context is not an Activity. Android
                        // rejects such a start without this flag.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                        // Reached only when startActivity returned without throwing.
                        opened = true
                    } catch (e: ActivityNotFoundException) {
                    }
                    // No mail app: show the address instead
                    if (!opened) {
                        // Only ActivityNotFoundException is caught above, so any other exception
                        // escapes the click handler rather than reaching this fallback.
                        copiedMessage.value = "support@samcarter.example"
                    }
                }
            },
            subtitle = "support@samcarter.example · help with your account, a listing or a deal"
        )
        t7_2.i(color = getExtendedColors(h5_2.a).hairline)
        SettingsRow(
            icon = Icons.Rounded.AlternateEmail,
            title = "Questions for Sam",
            onClick = remember(context) {
                {
                    // Same launch-and-fallback pattern as the first row, with a different
                    // recipient and subject.
                    var opened = false
                    try {
                        val intent = Intent("android.intent.action.SENDTO", Uri.parse("mailto:"))
                        intent.putExtra("android.intent.extra.EMAIL", arrayOf("sam@samcarter.example"))
                        intent.putExtra("android.intent.extra.SUBJECT", "Question about Scrap Exchange")
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                        opened = true
                    } catch (e: ActivityNotFoundException) {
                    }
                    // No mail app: show the address instead
                    if (!opened) {
                        copiedMessage.value = "sam@samcarter.example"
                    }
                }
            },
            subtitle = "sam@samcarter.example · partnerships, press or anything else"
        )
        t7_2.i(color = getExtendedColors(h5_2.a).hairline)
        SettingsRow(
            icon = r7_2.c(),
            title = "samcarter.example",
            onClick = remember(context) {
                {
                    // Unlike the mail rows, a missing browser leaves no trace: nothing is written
                    // to copiedMessage.
                    try {
                        context.startActivity(
                            Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("https://samcarter.example")
                            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    } catch (e: ActivityNotFoundException) {
                    }
                }
            },
            subtitle = "The website of Sam Carter, who builds Scrap Exchange"
        )
    }
}
