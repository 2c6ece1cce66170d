/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package com.welvotia.ui.video.CustomMedia

interface JZAliErrorListener {
}
