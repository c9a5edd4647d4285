package app.promotion

import java.util.Date

/**
 * A built-in meeting note: the asset folder and names of its images, its id and title, and one
 * PromotionImageItem per image.
 */
data class PromotionItem(
    val zipFilePath: String,
    val fileList: List<String>,
    val id: Int,
    val title: String,
    val images: List<PromotionImageItem>
)

/**
 * One image of a PromotionItem: its file URI (normalFileName) with its title and description
 * resource names (thumbnailFileName, pendingFileName), as the screenshots table stores them.
 */
data class PromotionImageItem(
    val id: Int,
    val timeStamp: Date,
    val normalFileName: String,
    val thumbnailFileName: String,
    val pendingFileName: String
)
