// The engine that the converter pages share. A font is one table of pairs, its code and Unicode,
// read in both directions and matched longest sequence first; what the table lacks passes through.
// Legacy fonts type two things in another order than Unicode: the ि matra before its consonant
// cluster, and the reph (र् over a syllable) after the syllable and its signs. Pairs in oneWay are
// other spellings of the font that are read but not written.
var CLUSTER = '(?:[\u0915-\u0939\u0958-\u095f]\u093c?\u094d)*[\u0915-\u0939\u0958-\u095f]\u093c?',
    SIGNS = '[\u093e-\u094c\u0901-\u0903\u0962\u0963]*';

function Font(table, oneWay) {
    var pairs = (table + ' ' + oneWay).split(' '), own = table.split(' ').length, i;
    this.uni = Object.create(null);
    this.legacy = Object.create(null);
    for (i = 0; i < pairs.length; i += 2) {
        if (!(pairs[i] in this.uni)) this.uni[pairs[i]] = pairs[i + 1];
        if (i < own && !(pairs[i + 1] in this.legacy)) this.legacy[pairs[i + 1]] = pairs[i];
    }
}

function map(s, table) {
    var out = '', i = 0, n;
    while (i < s.length) {
        // A half form before र is not taken whole: its ् and the र are the ्र below the consonant.
        for (n = 4; n > 1 && !(s.substr(i, n) in table && s.substr(i + n - 1, 2) != '्र'); n--);
        out += s.substr(i, n) in table ? table[s.substr(i, n)] : s.charAt(i);
        i += n;
    }
    return out;
}

Font.prototype.toUnicode = function (s) {
    return map(s, this.uni).replace(new RegExp('ि(' + CLUSTER + ')', 'g'), '$1ि')
        .replace(new RegExp('(' + CLUSTER + SIGNS + ')र्', 'g'), 'र्$1');
};

Font.prototype.fromUnicode = function (s) {
    s = s.replace(new RegExp('(^|[^्])र्(' + CLUSTER + SIGNS + ')', 'g'), '$1$2' + this.legacy['र्']);
    return map(s.replace(new RegExp('(' + CLUSTER + ')ि', 'g'), this.legacy['ि'] + '$1'), this.legacy);
};
