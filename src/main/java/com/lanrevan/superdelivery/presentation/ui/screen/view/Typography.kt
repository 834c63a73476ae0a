package com.lanrevan.superdelivery.presentation.ui.screen.view

/**
 * The four weights of the app font. Each one is a remote font from TypefaceProvider.
 */
enum class TypeFaceStyle {
    Light,
    Regular,
    Medium,
    Bold
}

/**
 * Text presets: the letter is the weight (L light, R regular, M medium, B bold) and the number is
 * the font size in dp.
 */
enum class Typography(val typeFaceStyle: TypeFaceStyle, val fontSize: Int) {
    L14(TypeFaceStyle.Light, 14),
    R10(TypeFaceStyle.Regular, 10),
    R12(TypeFaceStyle.Regular, 12),
    R14(TypeFaceStyle.Regular, 14),
    R16(TypeFaceStyle.Regular, 16),
    R35(TypeFaceStyle.Regular, 35),
    M14(TypeFaceStyle.Medium, 14),
    B12(TypeFaceStyle.Bold, 12),
    B14(TypeFaceStyle.Bold, 14),
    B16(TypeFaceStyle.Bold, 16),
    B18(TypeFaceStyle.Bold, 18),
    B20(TypeFaceStyle.Bold, 20),
    B24(TypeFaceStyle.Bold, 24),
    B30(TypeFaceStyle.Bold, 30),
    B50(TypeFaceStyle.Bold, 50)
}
