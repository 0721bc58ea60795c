// Stand-in for Minecraft (stubs/): a recipe's category: its advancement folder and its crafting book tab.
package net.minecraft.data.recipes;

public enum RecipeCategory {
    TOOLS("tools", "equipment"), COMBAT("combat", "equipment"), MISC("misc", "misc");

    private final String folderName;
    private final String bookCategory;

    RecipeCategory(String folderName, String bookCategory) {
        this.folderName = folderName;
        this.bookCategory = bookCategory;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getBookCategory() {
        return bookCategory;
    }
}
