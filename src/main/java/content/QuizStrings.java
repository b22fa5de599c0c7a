package content;

import rate.prompt.WordLists;

/**
 * The words whose pictures, animations or names preview the cards of the hubs. quizN belongs to
 * card N of the vision, listening and reading groups (MainActivityAppsA1G1/G2/G3), which is the
 * N-th category those quizzes offer (l1c1 animals, l1c2 vehicles, ... l8c6 devices), so its words
 * are that category's words. The cards pick an index from 0 up to a fixed bound, so a category
 * with fewer words than that bound needs is repeated from its start up to the needed length.
 */
public final class QuizStrings {
    public static final String[] quiz1 = atLeast(WordLists.animalWords, 14);
    public static final String[] quiz2 = atLeast(WordLists.vehicleWords, 19);
    public static final String[] quiz3 = atLeast(WordLists.fruitWords, 12);
    public static final String[] quiz4 = atLeast(WordLists.kitchenWords, 9);
    public static final String[] quiz5 = atLeast(WordLists.bathroomWords, 10);
    public static final String[] quiz6 = atLeast(WordLists.furnitureWords, 9);
    public static final String[] quiz7 = atLeast(WordLists.bodyPartWords, 15);
    public static final String[] quiz8 = atLeast(WordLists.clothingWords, 14);
    public static final String[] quiz9 = atLeast(WordLists.schoolWords, 13);
    public static final String[] quiz10 = atLeast(WordLists.foodWords, 10);
    public static final String[] quiz11 = atLeast(WordLists.vegetableWords, 12);
    public static final String[] quiz12 = atLeast(WordLists.toyWords, 10);
    public static final String[] quiz13 = atLeast(WordLists.spaceWords, 10);
    public static final String[] quiz14 = atLeast(WordLists.natureWords, 7);
    public static final String[] quiz15 = atLeast(WordLists.spaceTravelWords, 14);
    public static final String[] quiz16 = atLeast(WordLists.instrumentWords, 12);
    public static final String[] quiz17 = atLeast(WordLists.gardenToolWords, 10);
    public static final String[] quiz18 = atLeast(WordLists.buildingWords, 9);
    public static final String[] quiz19 = atLeast(WordLists.seaCreatureWords, 8);
    public static final String[] quiz20 = atLeast(WordLists.farmAnimalWords, 13);
    public static final String[] quiz21 = atLeast(WordLists.birdWords, 8);
    public static final String[] quiz22 = atLeast(WordLists.reptileWords, 14);
    public static final String[] quiz23 = atLeast(WordLists.insectWords, 15);
    public static final String[] quiz24 = atLeast(WordLists.sportWords, 9);
    public static final String[] quiz25 = atLeast(WordLists.weatherWords, 9);
    public static final String[] quiz26 = atLeast(WordLists.physicsWords, 9);
    public static final String[] quiz27 = atLeast(WordLists.deviceWords, 6);

    /**
     * Every word of the 27 categories (317, each once), for the random previews of the quiz hub
     * (MainActivityAppsA1), which draws an index from 0 to 271.
     */
    public static final String[] ANIMAL_NAMES = join(WordLists.animalWords, WordLists.vehicleWords,
            WordLists.fruitWords, WordLists.kitchenWords, WordLists.bathroomWords, WordLists.furnitureWords,
            WordLists.bodyPartWords, WordLists.clothingWords, WordLists.schoolWords, WordLists.foodWords,
            WordLists.vegetableWords, WordLists.toyWords, WordLists.spaceWords, WordLists.natureWords,
            WordLists.spaceTravelWords, WordLists.instrumentWords, WordLists.gardenToolWords,
            WordLists.buildingWords, WordLists.seaCreatureWords, WordLists.farmAnimalWords, WordLists.birdWords,
            WordLists.reptileWords, WordLists.insectWords, WordLists.sportWords, WordLists.weatherWords,
            WordLists.physicsWords, WordLists.deviceWords);

    private QuizStrings() {
    }

    private static String[] atLeast(String[] words, int length) {
        if (words.length >= length) {
            return words;
        }
        String[] list = new String[length];
        for (int i = 0; i < length; i++) {
            list[i] = words[i % words.length];
        }
        return list;
    }

    private static String[] join(String[]... lists) {
        int size = 0;
        for (String[] list : lists) {
            size += list.length;
        }
        String[] all = new String[size];
        int next = 0;
        for (String[] list : lists) {
            System.arraycopy(list, 0, all, next, list.length);
            next += list.length;
        }
        return all;
    }
}
