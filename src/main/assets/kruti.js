// Kruti Dev 010: the Latin-1 code points that the font draws as Devanagari.
var kruti = new Font('Z र् vkS औ vks ओ vkW ऑ vk आ v अ bZ ई b इ m उ Å ऊ _ ऋ ,s ऐ , ए ' +
    '{k क्ष { क्ष् K ज्ञ = त्र « त्र् J श्र | द्य } द्व ) द्ध # रु : रू ' +
    'd क D क् [k ख [ ख् x ग X ग् ?k घ ? घ् ³ ङ p च P च् N छ t ज T ज् > झ ¥ ञ ' +
    'Vª ट्र Mª ड्र V ट B ठ M ड < ढ .k ण . ण् Ùk त्त Ù त्त् r त R त् Fk थ F थ् n द /k ध / ध् u न U न् ' +
    'i प I प् Q फ ¶ फ् c ब C ब् Hk भ H भ् e म E म् ; य ¸ य् j र y ल Y ल् o व O व् ' +
    '\'k श \' श् "k ष " ष् l स L स् g ह ' +
    'ks ो kS ौ kW ॉ k ा f ि h ी q ु w ू ` ृ s े S ै W ॅ a ं ¡ ँ % ः ~ ् z ्र + ़ A । ' +
    'å ० ƒ १ „ २ … ३ † ४ ‡ ५ ˆ ६ ‰ ७ Š ८ ‹ ९ ¼ ( ½ ) ] , - . \\ ? & -',
    'ç प्र Ø क्र Ç फ्र Ñ कृ');

function convert_to_unicode(s) {
    AndroidFunction.onClickButton(kruti.toUnicode(s));
}

function Convert_to_Kritidev_010_2(s) {
    AndroidFunction.onClickButton(kruti.fromUnicode(s));
}
