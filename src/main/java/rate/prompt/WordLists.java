/*
 * Fixed tables of lowercase words grouped by theme, plus one mixed table drawn from the themed
 * ones; nothing in this class reads or changes them. Multi-word items are joined with no
 * separator, as in "hotairballoon" or "toiletpaper". The arrays' elements can still be written by
 * any caller, since final fixes only the reference.
 */
package rate.prompt;

public abstract class WordLists {
    /**
     * Twelve entries; compound foods such as "icecream" are a single token.
     */
    public static final String[] foodWords = {"pizza", "chocolate", "bread", "cake", "icecream", "milk", "juice", "candy", "egg", "noodle", "popcorn", "pretzel"};
    /**
     * Nine entries.
     */
    public static final String[] toyWords = {"anchor", "dinosaur", "door", "ball", "balloon", "fireman", "remote", "ambulance", "police"};
    /**
     * Fifteen entries, including the joined "hotairballoon".
     */
    public static final String[] vehicleWords = {"metro", "hotairballoon", "motorcycle", "airplane", "helicopter", "train", "bicycle", "boat", "car", "tractor", "bus", "submarine", "truck", "scooter", "ship"};
    /**
     * Nineteen entries, the longest of the themed tables.
     */
    public static final String[] animalWords = {"koala", "ostrich", "crocodile", "wolf", "mouse", "kangaroo", "tiger", "lion", "cheetah", "monkey", "zebra", "giraffe", "bear", "elephant", "squirrel", "buffalo", "deer", "rhino", "fox"};
    public static final String[] spaceWords = {"solarsystem", "neptune", "moon", "sun", "mars", "jupiter", "saturn", "earth", "blackhole", "galaxy", "asteroid", "meteor", "redgiant", "nebula"};
    public static final String[] clothingWords = {"watch", "mask", "necktie", "comb", "shoes", "eyeglass", "slipper", "toothbrush", "hat", "shirt", "shorts", "umbrella", "thermometer", "crown"};
    public static final String[] kitchenWords = {"toaster", "blender", "bowl", "microwave", "cup", "fridge", "stove", "fork", "pot", "plate", "spoon", "kettle"};
    /**
     * Twelve entries; many reappear in mixedWords, for example "violin", "trumpet" and "drums".
     */
    public static final String[] instrumentWords = {"violin", "trumpet", "bell", "drums", "guitar", "flute", "piano", "saxophone", "xylophone", "whistle", "harmonica", "tambourine"};
    public static final String[] schoolWords = {"folder", "ruler", "brushes", "waterbottle", "calculator", "backpack", "pencil", "book", "sharpener", "scissors", "eraser", "pen", "glue"};
    public static final String[] natureWords = {"leaf", "fire", "diamond", "tree", "flower", "stone", "ice", "mountain", "sea", "desert", "volcano", "waterfall", "cloud"};
    /**
     * Thirteen entries.
     */
    public static final String[] seaCreatureWords = {"shark", "squid", "seahorse", "shrimp", "penguin", "frog", "fish", "crab", "whale", "dolphin", "jellyfish", "starfish", "seaturtle"};
    public static final String[] farmAnimalWords = {"parrot", "rabbit", "cat", "dog", "chicken", "cow", "duck", "horse", "camel", "sheep", "goat", "turkey", "alpaca", "pig"};
    public static final String[] birdWords = {"falcon", "bat", "bird", "eagle", "raven", "owl", "pigeon", "stork", "woodpecker", "flamingo", "peacock"};
    public static final String[] fruitWords = {"peach", "cherry", "pear", "kiwi", "guava", "banana", "pineapple", "watermelon", "grape", "apple", "mango", "orange", "avocado", "strawberry", "plum"};
    /**
     * Seventeen entries, second only to animalWords among the themed tables.
     */
    public static final String[] vegetableWords = {"cob", "broccoli", "mushroom", "pepper", "pea", "pumpkin", "carrot", "potato", "onion", "lemon", "garlic", "tomato", "bean", "cauliflower", "cucumber", "spinach", "eggplant"};
    public static final String[] bathroomWords = {"towel", "bathtub", "faucet", "shower", "bucket", "soap", "hose", "toilet", "toiletpaper", "mirror"};
    /**
     * Eight entries, the same count as spaceTravelWords.
     */
    public static final String[] buildingWords = {"electricitygrid", "warehouse", "house", "bridge", "hospital", "pool", "building", "pyramid"};
    public static final String[] furnitureWords = {"sofa", "light", "aquarium", "tv", "fan", "chair", "table", "wardrobe", "vase", "bed", "stool"};
    public static final String[] reptileWords = {"scorpion", "spider", "earthworm", "centipede", "tortoise", "snake", "lizard", "snail", "chameleon", "iguana"};
    public static final String[] gardenToolWords = {"rake", "hoe", "shovel", "broom", "helmet", "pushcart", "hammer", "roller", "ladder", "pliers"};
    public static final String[] insectWords = {"dragonfly", "butterfly", "cockroach", "mosquito", "fly", "ladybird", "ant", "bee", "caterpillar", "beetle"};
    public static final String[] spaceTravelWords = {"astronaut", "satellite", "robot", "telescope", "rocket", "spaceship", "rover", "spaceshuttle"};
    /**
     * Seven entries.
     */
    public static final String[] bodyPartWords = {"lips", "eye", "nose", "hand", "foot", "teeth", "ear"};
    /**
     * Fifteen entries; "formula1" is the only item in these tables that contains a digit.
     */
    public static final String[] sportWords = {"weightlifting", "swimming", "baseball", "basketball", "billiards", "cricket", "football", "formula1", "golf", "hockey", "rugby", "skateboard", "snowboard", "surf", "tennis"};
    public static final String[] weatherWords = {"rainbow", "rain", "hot", "cold", "wind", "snow", "lightning", "tornado", "cyclone"};
    /**
     * Six entries, the shortest table; "physicslight" is a different string from "light" in
     * furnitureWords, so a search by value tells them apart.
     */
    public static final String[] physicsWords = {"energy", "gravity", "magnetism", "pressure", "sound", "physicslight"};
    /**
     * Ten entries; "laptopmouse" is likewise distinct from "mouse" in animalWords.
     */
    public static final String[] deviceWords = {"cellphone", "ai", "desktop", "joystick", "keyboard", "laptopmouse", "laptop", "oculus", "tablet", "bluetooth"};
    /**
     * Every entry also occurs in one of the themed tables above, such as "boat" from vehicleWords,
     * "cellphone" from deviceWords and "sound" from physicsWords, and the order here mixes themes
     * rather than following any one of them.
     */
    public static final String[] mixedWords = {"boat", "violin", "trumpet", "motorcycle", "shoes", "wolf", "bat", "cat", "scissors", "duck", "mouse", "door", "ship", "dog", "toothbrush", "drums", "shower", "police", "airplane", "camel", "chicken", "watch", "cow", "car", "flute", "bee", "rain", "bird", "helicopter", "lion", "cellphone", "train", "bell", "frog", "piano", "monkey", "horse", "bear", "guitar", "bicycle", "elephant", "fish", "saxophone", "eagle", "mosquito", "whistle", "robot", "owl", "dolphin", "bus", "cake", "juice", "dinosaur", "elephant", "hammer", "sheep", "spaceship", "squirrel", "submarine", "tractor", "xylophone", "wind", "lightning", "cheetah", "crocodile", "rabbit", "tiger", "whale", "pigeon", "keyboard", "umbrella", "tornado", "cyclone", "desktop", "laptop", "sound", "snake", "squid", "scooter", "truck", "turkey", "starfish", "jellyfish", "waterfall", "pig", "raven", "peacock", "harmonica", "tambourine", "woodpecker"};
}
