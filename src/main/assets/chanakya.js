// Chanakya: the code points that the font draws as Devanagari.
var chanakya = new Font('ü र् ¥ô ओ ¥õ औ ¥æ आ ¥ अ §ü ई § इ © उ ª ऊ °ð ऐ ° ए ' +
    'ÿæ क्ष ÿ क्ष् ˜æ त्र ˜ त्र् ™æ ज्ञ Ÿæ श्र ' +
    '·ð¤ के ·ñ¤ कै ·¤ क ¹ ख » ग ƒ घ ¿ च À छ Á ज ’ ज् ÅU ट ÆU ठ ÇU ड É ढ ‡æ ण ‡ ण् ' +
    'Ì त Í थ Î द Ï ध Ù न Ý न् Â प Èð¤ फे Èñ¤ फै È¤ फ Õ ब Ö भ × म Ø य ÚU र Ü ल Ë ल् ß व ' +
    'àæ श à श् á ष â स S स् ã ह ' +
    'æð ो æñ ौ æ ा ç ि è ी é ु ê ू ë ृ ð े ñ ै ´ ं ¡ ँ ÷ ् ý ्र Ð ।',
    '¢ ं ãU ह R¤ क्र');

function convert_to_unicode(s) {
    AndroidFunction.onClickButton(chanakya.toUnicode(s));
}

function convert_to_chanakya(s) {
    AndroidFunction.onClickButton(chanakya.fromUnicode(s));
}
