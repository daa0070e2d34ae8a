-- OPLLexer's character grammar. Rule N is case N of OPLLexer.ruleAction, so the token rules come
-- first, in the order of those cases. Regenerate OPLLexerprs and OPLLexersym after a change with
--   java ../shared/tools/lpgtab/Gen.java -o src/main/java/ilog/odms/ide/opllang/ast/parser src/main/lpg/OPLLexer.g
%package ilog.odms.ide.opllang.ast.parser
%class   OPLLexerprs
%sym     OPLLexersym
%start   Token
-- After "e", "ex", ... "m", "ma", ... keep reading for execute/main; the prefixes stay identifiers.
%prefer-shift LowerCaseLetter Identifier

%terminals
    1 0             '0'
    2 1             '1'
    3 2             '2'
    4 3             '3'
    5 4             '4'
    6 5             '5'
    7 6             '6'
    8 7             '7'
    9 8             '8'
   10 9             '9'
   11 e             'e'
   12 c             'c'
   13 E             'E'
   14 a             'a'
   15 b             'b'
   16 f             'f'
   17 HT            '\t'
   18 FF            '\f'
   19 d             'd'
   20 A             'A'
   21 B             'B'
   22 C             'C'
   23 D             'D'
   24 F             'F'
   25 Space         ' '
   26 LeftBrace     '{'
   27 LF            '\n'
   28 CR            '\r'
   29 n             'n'
   30 t             't'
   31 u             'u'
   32 i             'i'
   33 l             'l'
   34 x             'x'
   35 L             'L'
   36 r             'r'
   37 X             'X'
   38 Dot           '.'
   39 Equal         '='
   40 g             'g'
   41 h             'h'
   42 j             'j'
   43 k             'k'
   44 m             'm'
   45 o             'o'
   46 p             'p'
   47 q             'q'
   48 s             's'
   49 v             'v'
   50 w             'w'
   51 y             'y'
   52 z             'z'
   53 _             '_'
   54 G             'G'
   55 H             'H'
   56 I             'I'
   57 J             'J'
   58 K             'K'
   59 M             'M'
   60 N             'N'
   61 O             'O'
   62 P             'P'
   63 Q             'Q'
   64 R             'R'
   65 S             'S'
   66 T             'T'
   67 U             'U'
   68 V             'V'
   69 W             'W'
   70 Y             'Y'
   71 Z             'Z'
   72 AfterASCII   -- 0x7F and every char >= 128
   73 DollarSign    '$'
   74 GreaterThan   '>'
   75 EOF   -- end of input (kind of every index >= the stream length)
   76 DoubleQuote   '"'
   77 SingleQuote   '\''
   78 VerticalBar   '|'
   79 Ampersand     '&'
   80 Plus          '+'
   81 Minus         '-'
   82 Slash         '/'
   83 Star          '*'
   84 Percent       '%'
   85 Exclamation   '!'
   86 Caret         '^'
   87 Colon         ':'
   88 SemiColon     ';'
   89 BackSlash     '\\'
   90 RightBrace    '}'
   91 LeftBracket   '['
   92 RightBracket  ']'
   93 QuestionMark  '?'
   94 Comma         ','
   95 LessThan      '<'
   96 LeftParen     '('
   97 RightParen    ')'
   98 AtSign        '@'
   99 BackQuote     '`'
  100 Tilde         '~'
  101 Sharp         '#'
  102 CtlCharNotWS   -- control chars other than HT LF FF CR
%end

%rules
Token ::= Identifier                                            -- 1 identifier or keyword
        | '"' StringBody '"'                                    -- 2
        | IntegerLiteral                                        -- 3
        | FloatLiteral                                          -- 4
        | '/' '/' SlBody                                        -- 5
        | '/' '*' MlBody Stars '/'                              -- 6
        | e x e c u t e WhiteSpace Identifier WhiteSpace '{'    -- 7
        | e x e c u t e WhiteSpace Identifier '{'               -- 8
        | e x e c u t e WhiteSpace '{'                          -- 9
        | e x e c u t e '{'                                     -- 10
        | m a i n WhiteSpace '{'                                -- 11
        | m a i n '{'                                           -- 12
        | WhiteSpace                                            -- 13
        | '\''                                                  -- 14
        | '='                                                   -- 15
        | ';'                                                   -- 16
        | '{'                                                   -- 17
        | '}'                                                   -- 18
        | '.'                                                   -- 19
        | ':'                                                   -- 20
        | '?'                                                   -- 21
        | '['                                                   -- 22
        | ']'                                                   -- 23
        | ','                                                   -- 24
        | '('                                                   -- 25
        | ')'                                                   -- 26
        | '.' '.' '.'                                           -- 27
        | '.' '.'                                               -- 28
        | '|'                                                   -- 29
        | IntegerLiteral '.' '.'                                -- 30 as in 1..n
        | '=' '='                                               -- 31
        | '!' '='                                               -- 32
        | '!'                                                   -- 33
        | '<' '='                                               -- 34
        | '>' '='                                               -- 35
        | '<'                                                   -- 36
        | '>'                                                   -- 37
        | '&' '&'                                               -- 38
        | '|' '|'                                               -- 39
        | '=' '>'                                               -- 40
        | '+'                                                   -- 41
        | '-'                                                   -- 42
        | '*'                                                   -- 43
        | '/'                                                   -- 44
        | '%'                                                   -- 45
        | '^'                                                   -- 46
        | '-' '>'                                               -- 47

Identifier ::= Letter | Identifier Letter | Identifier Digit
             | e x | e x e | e x e c | e x e c u | e x e c u t | e x e c u t e
             | m a | m a i | m a i n

IntegerLiteral ::= Digit | IntegerLiteral Digit
FloatLiteral ::= Decimal | Decimal Exponent | IntegerLiteral Exponent
Decimal ::= IntegerLiteral '.' | Decimal Digit
Exponent ::= ExponentChar IntegerLiteral | ExponentChar '+' IntegerLiteral | ExponentChar '-' IntegerLiteral
ExponentChar ::= e | E

StringBody ::= %empty | StringBody NotDoubleQuote | StringBody '\\' AnyChar
SlBody ::= %empty | SlBody NotEol
MlBody ::= %empty | MlBody NotSlashOrStar | MlBody Stars NotSlashOrStar | MlBody '/'
Stars ::= '*' | Stars '*'
WhiteSpace ::= WhiteSpaceChar | WhiteSpace WhiteSpaceChar

Letter ::= LowerCaseLetter | UpperCaseLetter | '_' | '$'
LowerCaseLetter ::= a | b | c | d | e | f | g | h | i | j | k | l | m | n | o | p | q | r | s | t | u | v | w | x | y | z
UpperCaseLetter ::= A | B | C | D | E | F | G | H | I | J | K | L | M | N | O | P | Q | R | S | T | U | V | W | X | Y | Z
Digit ::= '0' | '1' | '2' | '3' | '4' | '5' | '6' | '7' | '8' | '9'
WhiteSpaceChar ::= ' ' | '\t' | '\f' | '\n' | '\r'
-- Every character but letters, digits, white space, '"', '\\', '/', '*' and the end of input
Special ::= '{' | '}' | '[' | ']' | '(' | ')' | '<' | '>' | '.' | ',' | ';' | ':' | '=' | '+' | '-'
          | '%' | '!' | '^' | '&' | '|' | '?' | '\'' | '@' | '`' | '~' | '#' | AfterASCII | CtlCharNotWS
NotEol ::= Letter | Digit | ' ' | '\t' | '\f' | Special | '"' | '\\' | '/' | '*'
NotDoubleQuote ::= Letter | Digit | ' ' | '\t' | '\f' | Special | '/' | '*'
NotSlashOrStar ::= Letter | Digit | WhiteSpaceChar | Special | '"' | '\\'
AnyChar ::= NotEol | '\n' | '\r'
