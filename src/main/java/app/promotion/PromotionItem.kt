package app.promotion

import java.util.Date

/**
 * A built-in meeting note: the asset folder and names of its images, its id and title, and one
 * PromotionImageItem per image.
 */
data class PromotionItem(
    val assetFolder: String,
    val fileList: List<String>,
    val id: Int,
    val title: String,
    val images: List<PromotionImageItem>
)

/**
 * One image of a PromotionItem: its file URI with the resource names of its title and
 * description, as the screenshots table stores them.
 */
data class PromotionImageItem(
    val id: Int,
    val timeStamp: Date,
    val fileUri: String,
    val title: String,
    val description: String
)
