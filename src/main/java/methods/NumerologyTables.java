/*
 * Holds the letter tables and digit helpers the numerology calculators share. nameSum walks a
 * name, scoring each letter through the vowel and consonant tables and reading some Latin letter
 * groups as one letter, then reduces the total to a single digit. mapSpecialCode and
 * checkMasterNumber classify intermediate sums during the reduction loops of the birth and
 * maturity calculations, which test their results only for being above zero.
 */
package methods;

final class NumerologyTables {

    /**
     * BirthNumber and MaturityNumber only check whether the result is positive, so the particular
     * code 1–5 does not affect them.
     */
    public static int mapSpecialCode(int value) {

        switch (value) {
            case 10:
                return 1;
            case 13:
                return 2;
            case 14:
                return 3;
            case 16:
                return 4;
            case 19:
                return 5;
            default:
                return 0;
        }
    }

    /**
     * A master number is returned as itself, so a non-zero result is the number; anything else
     * gives 0.
     */
    public static int checkMasterNumber(int value) {

        switch (value) {
            case 11:
                return value;
            case 22:
                return value;
            case 33:
                return value;
            default:
                return 0;
        }
    }

    /**
     * Covers Latin and Cyrillic letters in both cases; Latin H, Q, W and X, and any character
     * listed in neither table, score 0, which is why an H skipped onto after a group adds nothing.
     */
    private static int consonantValue(char c) {

        switch (c) {
            case 'J':
            case 'T':
            case 'j':
            case 't':
            case 'Й':
            case 'Т':
            case 'й':
            case 'т':
                return 9;
            case 'K':
            case 'k':
            case 'К':
            case 'к':
                return 1;
            case 'L':
            case 'F':
            case 'B':
            case 'l':
            case 'f':
            case 'b':
            case 'Л':
            case 'Ф':
            case 'Б':
            case 'л':
            case 'ф':
            case 'б':
                return 2;
            case 'M':
            case 'V':
            case 'm':
            case 'v':
            case 'М':
            case 'В':
            case 'Х':
            case 'м':
            case 'в':
            case 'х':
                return 3;
            case 'N':
            case 'G':
            case 'C':
            case 'n':
            case 'g':
            case 'c':
            case 'Н':
            case 'Г':
            case 'Ц':
            case 'н':
            case 'г':
            case 'ц':
                return 4;
            case 'D':
            case 'Д':
            case 'Ч':
            case 'd':
            case 'д':
            case 'ч':
                return 5;
            case 'P':
            case 'p':
            case 'П':
            case 'Ш':
            case 'п':
            case 'ш':
                return 6;
            case 'R':
            case 'Ж':
            case 'Р':
            case 'Щ':
            case 'r':
            case 'ж':
            case 'р':
            case 'щ':
                return 7;
            case 'S':
            case 'Z':
            case 'z':
            case 'З':
            case 'С':
            case 's':
            case 'з':
            case 'с':
                return 8;
            default:
                return 0;
        }
    }

    /**
     * No character appears in both tables, so nameSum can weight vowels and consonants separately
     * without counting a letter twice; Latin Y is scored as a vowel here.
     */
    private static int vowelValue(char c) {

        switch (c) {
            case 'E':
            case 'e':
            case 'Ё':
            case 'Е':
            case 'Э':
            case 'е':
            case 'э':
            case 'ё':
                return 6;
            case 'I':
            case 'Y':
            case 'i':
            case 'y':
            case 'И':
            case 'Ы':
            case 'Я':
            case 'и':
            case 'ы':
            case 'я':
                return 9;
            case 'O':
            case 'О':
            case 'o':
            case 'о':
                return 5;
            case 'Ю':
            case 'ю':
                return 8;
            case 'A':
            case 'U':
            case 'У':
            case 'А':
            case 'a':
            case 'u':
            case 'а':
            case 'у':
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Example: "Sasha" with nameIndex 2 scores S 8, a 1, sh 6, a 1 for 16, reduced to 7; nameIndex
     * 0 gives 1+1=2 and nameIndex 1 gives 8+6=14, then 5. An empty name returns 0.
     */
    public static int nameSum(String nameToSum, byte nameIndex) {

        int stringSum = 0;
        int nameLength = nameToSum.length();
        // These two values choose what counts: nameIndex 0 scores vowels only, 1 consonants only
        // and 2 both.
        int consonantMultiplier = (nameIndex + 1) / 2;
        int vowelMultiplier = 1 - nameIndex % 2;

        // Latin digraphs that transliterate a single Cyrillic letter are counted as that letter
        for (int i = 0; i < nameLength; i++) {
            // ZH and SHH each score 7 as consonants, and i stops on the group's last H, which the
            // block below scores as 0 before the loop moves on. When Z or S is the final
            // character, or SH ends the name, the index error only skips this block and the letter
            // is still scored below.
            try {
                if ((nameToSum.charAt(i) == 'Z') || (nameToSum.charAt(i) == 'z')) {
                    if ((nameToSum.charAt(i + 1) == 'H') || (nameToSum.charAt(i + 1) == 'h')) {
                        stringSum = stringSum + 7 * consonantMultiplier;
                        i++;
                    }
                }
                if ((nameToSum.charAt(i) == 'S') || (nameToSum.charAt(i) == 's')) {
                    if (((nameToSum.charAt(i + 1) == 'H') || (nameToSum.charAt(i + 1) == 'h')) && ((nameToSum.charAt(i + 2) == 'H') || (nameToSum.charAt(i + 2) == 'h'))) {
                        stringSum = stringSum + 7 * consonantMultiplier;
                        i += 2;
                    }
                }
            } catch (StringIndexOutOfBoundsException ex) {
            }
            try {
                // Two-letter groups: YO 6, EH 6, JU 8 and JA 9 count as vowels, SH 6, KH 3 and CH
                // 5 as consonants; a match moves i one extra step so that the second letter is
                // skipped.
                if (((nameToSum.charAt(i) == 'Y') || (nameToSum.charAt(i) == 'y')) && ((nameToSum.charAt(i + 1) == 'O') || (nameToSum.charAt(i + 1) == 'o'))) {
                    stringSum = stringSum + 6 * vowelMultiplier;
                    i++;
                } else if (((nameToSum.charAt(i) == 'S') || (nameToSum.charAt(i) == 's')) && ((nameToSum.charAt(i + 1) == 'H') || (nameToSum.charAt(i + 1) == 'h'))) {
                    stringSum = stringSum + 6 * consonantMultiplier;
                    i++;
                } else if (((nameToSum.charAt(i) == 'E') || (nameToSum.charAt(i) == 'e')) && ((nameToSum.charAt(i + 1) == 'H') || (nameToSum.charAt(i + 1) == 'h'))) {
                    stringSum = stringSum + 6 * vowelMultiplier;
                    i++;
                } else if (((nameToSum.charAt(i) == 'K') || (nameToSum.charAt(i) == 'k')) && ((nameToSum.charAt(i + 1) == 'H') || (nameToSum.charAt(i + 1) == 'h'))) {
                    stringSum = stringSum + 3 * consonantMultiplier;
                    i++;
                } else if (((nameToSum.charAt(i) == 'J') || (nameToSum.charAt(i) == 'j')) && ((nameToSum.charAt(i + 1) == 'U') || (nameToSum.charAt(i + 1) == 'u'))) {
                    stringSum = stringSum + 8 * vowelMultiplier;
                    i++;
                } else if (((nameToSum.charAt(i) == 'J') || (nameToSum.charAt(i) == 'j')) && ((nameToSum.charAt(i + 1) == 'A') || (nameToSum.charAt(i + 1) == 'a'))) {
                    stringSum = stringSum + 9 * vowelMultiplier;
                    i++;
                } else if (((nameToSum.charAt(i) == 'C') || (nameToSum.charAt(i) == 'c')) && ((nameToSum.charAt(i + 1) == 'H') || (nameToSum.charAt(i + 1) == 'h'))) {
                    stringSum = stringSum + 5 * consonantMultiplier;
                    i++;
                } else {
                    // Any other character is looked up in both tables, and at most one of them
                    // gives a non-zero value.
                    stringSum = stringSum + (vowelMultiplier * vowelValue(nameToSum.charAt(i))) + (consonantMultiplier * consonantValue(nameToSum.charAt(i)));
                }
            } catch (StringIndexOutOfBoundsException ex) {
                // last letter of the name: no digraph can follow
                stringSum = stringSum + (vowelMultiplier * vowelValue(nameToSum.charAt(i))) + (consonantMultiplier * consonantValue(nameToSum.charAt(i)));
            }
        }

        // Unlike the birth and maturity reductions, no master or special value is kept here, so a
        // total of 11 becomes 2.
        while (stringSum > 9) {
            String stringSumBuffer = String.valueOf(stringSum);
            stringSum = 0;
            for (int i = 0; i < stringSumBuffer.length(); i++) {
                stringSum = stringSum + Integer.parseInt(stringSumBuffer.substring(i, i + 1));
            }
        }
        return stringSum;
    }

    public static int reduceToDigit(int number) {

        // Values of 9 or less, including 0 and negatives, are returned as given.
        while (number > 9) {
            String numberBuffer = String.valueOf(number);
            number = 0;
            for (int i = 0; i < numberBuffer.length(); i++) {
                number = number + Integer.parseInt(numberBuffer.substring(i, i + 1));
            }
        }
        return number;
    }
}
