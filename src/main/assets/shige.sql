-- Sample data for the poetry database: a few public-domain poems, not the full collection.
-- Chinese ages have ageid below 10000, foreign ones above. Text is in simplified characters.
create table age (ageid integer primary key, agename text, poetrytotal integer);
create table author (authorid integer primary key, authorname text, content text, poetrytotal integer, ageid integer);
create table format (formatid integer primary key, formatname text, content text);
create table poetry (id integer primary key, authorid integer, formatid integer, title text, formatname text, authorname text, content text, head text);
create table sort (sortid integer primary key, sortname text, loretotal integer);
create table lore (loreid integer primary key, loretitle text, content text, sortid integer);

insert into age values (1, '唐代', 5);
insert into age values (2, '宋代', 4);
insert into age values (10001, '英国', 4);

insert into author values (1, '李白', '李白（701－762），字太白，号青莲居士，唐代诗人，后人称为“诗仙”。', 3, 1);
insert into author values (2, '杜甫', '杜甫（712－770），字子美，号少陵野老，唐代诗人，后人称为“诗圣”。', 2, 1);
insert into author values (3, '苏轼', '苏轼（1037－1101），字子瞻，号东坡居士，北宋文学家、书画家。', 2, 2);
insert into author values (4, '李清照', '李清照（1084－约1155），号易安居士，宋代女词人，婉约派代表。', 2, 2);
insert into author values (5, '莎士比亚', '威廉·莎士比亚（William Shakespeare，1564－1616），英国剧作家、诗人，写有一百五十四首十四行诗。', 2, 10001);
insert into author values (6, '华兹华斯', '威廉·华兹华斯（William Wordsworth，1770－1850），英国浪漫主义诗人，“湖畔派”代表。', 2, 10001);

insert into format values (1, '古诗', '古体诗，句数不限，用韵和平仄较为自由。');
insert into format values (2, '七言绝句', '每首四句，每句七字，讲究平仄和押韵。');
insert into format values (3, '五言律诗', '每首八句，每句五字，中间两联要求对仗。');
insert into format values (4, '五言绝句', '每首四句，每句五字，讲究平仄和押韵。');
insert into format values (5, '词', '依词牌填写的长短句，可配乐歌唱。');
insert into format values (6, '十四行诗', '欧洲的一种格律诗，每首十四行，有固定的韵式。');
insert into format values (7, '抒情诗', '以抒发诗人情感为主的诗歌。');

insert into poetry values (14001, 1, 1, '静夜思', '古诗', '李白', '床前明月光，疑是地上霜。
举头望明月，低头思故乡。', '床前明月光');
insert into poetry values (14002, 1, 2, '望庐山瀑布', '七言绝句', '李白', '日照香炉生紫烟，遥看瀑布挂前川。
飞流直下三千尺，疑是银河落九天。', '日照香炉生紫烟');
insert into poetry values (14003, 1, 2, '早发白帝城', '七言绝句', '李白', '朝辞白帝彩云间，千里江陵一日还。
两岸猿声啼不住，轻舟已过万重山。', '朝辞白帝彩云间');
insert into poetry values (14004, 2, 3, '春望', '五言律诗', '杜甫', '国破山河在，城春草木深。
感时花溅泪，恨别鸟惊心。
烽火连三月，家书抵万金。
白头搔更短，浑欲不胜簪。', '国破山河在');
insert into poetry values (14005, 2, 2, '绝句', '七言绝句', '杜甫', '两个黄鹂鸣翠柳，一行白鹭上青天。
窗含西岭千秋雪，门泊东吴万里船。', '两个黄鹂鸣翠柳');
insert into poetry values (14006, 3, 2, '题西林壁', '七言绝句', '苏轼', '横看成岭侧成峰，远近高低各不同。
不识庐山真面目，只缘身在此山中。', '横看成岭侧成峰');
insert into poetry values (14007, 3, 2, '惠崇春江晚景', '七言绝句', '苏轼', '竹外桃花三两枝，春江水暖鸭先知。
蒌蒿满地芦芽短，正是河豚欲上时。', '竹外桃花三两枝');
insert into poetry values (14008, 4, 4, '夏日绝句', '五言绝句', '李清照', '生当作人杰，死亦为鬼雄。
至今思项羽，不肯过江东。', '生当作人杰');
insert into poetry values (14009, 4, 5, '如梦令', '词', '李清照', '常记溪亭日暮，沉醉不知归路。
兴尽晚回舟，误入藕花深处。
争渡，争渡，惊起一滩鸥鹭。', '常记溪亭日暮');
insert into poetry values (14010, 5, 6, 'Sonnet 18', '十四行诗', '莎士比亚', 'Shall I compare thee to a summer''s day?
Thou art more lovely and more temperate:
Rough winds do shake the darling buds of May,
And summer''s lease hath all too short a date;
Sometime too hot the eye of heaven shines,
And often is his gold complexion dimm''d;
And every fair from fair sometime declines,
By chance or nature''s changing course untrimm''d;
But thy eternal summer shall not fade,
Nor lose possession of that fair thou owest;
Nor shall Death brag thou wander''st in his shade,
When in eternal lines to time thou growest:
So long as men can breathe or eyes can see,
So long lives this, and this gives life to thee.', 'Shall I compare thee to a summer''s day?');
insert into poetry values (14011, 5, 6, 'Sonnet 116', '十四行诗', '莎士比亚', 'Let me not to the marriage of true minds
Admit impediments. Love is not love
Which alters when it alteration finds,
Or bends with the remover to remove:
O no! it is an ever-fixed mark
That looks on tempests and is never shaken;
It is the star to every wandering bark,
Whose worth''s unknown, although his height be taken.
Love''s not Time''s fool, though rosy lips and cheeks
Within his bending sickle''s compass come:
Love alters not with his brief hours and weeks,
But bears it out even to the edge of doom.
If this be error and upon me proved,
I never writ, nor no man ever loved.', 'Let me not to the marriage of true minds');
insert into poetry values (14012, 6, 7, 'I Wandered Lonely as a Cloud', '抒情诗', '华兹华斯', 'I wandered lonely as a cloud
That floats on high o''er vales and hills,
When all at once I saw a crowd,
A host, of golden daffodils;
Beside the lake, beneath the trees,
Fluttering and dancing in the breeze.

Continuous as the stars that shine
And twinkle on the milky way,
They stretched in never-ending line
Along the margin of a bay:
Ten thousand saw I at a glance,
Tossing their heads in sprightly dance.

The waves beside them danced; but they
Out-did the sparkling waves in glee:
A poet could not but be gay,
In such a jocund company:
I gazed, and gazed, but little thought
What wealth the show to me had brought:

For oft, when on my couch I lie
In vacant or in pensive mood,
They flash upon that inward eye
Which is the bliss of solitude;
And then my heart with pleasure fills,
And dances with the daffodils.', 'I wandered lonely as a cloud');
insert into poetry values (14013, 6, 7, 'My Heart Leaps Up', '抒情诗', '华兹华斯', 'My heart leaps up when I behold
A rainbow in the sky:
So was it when my life began;
So is it now I am a man;
So be it when I shall grow old,
Or let me die!
The Child is father of the Man;
And I could wish my days to be
Bound each to each by natural piety.', 'My heart leaps up when I behold');

insert into sort values (1, '格律知识', 2);
insert into sort values (2, '诗体知识', 2);

insert into lore values (1, '平仄', '平指平声，仄指上、去、入三声。近体诗要求句中平仄交替，联中平仄相对。', 1);
insert into lore values (2, '押韵', '押韵指在诗句末尾用韵母相同或相近的字，一般在偶数句句末押韵。', 1);
insert into lore values (3, '绝句与律诗', '绝句每首四句，律诗每首八句，二者都属于唐代成熟的近体诗。', 2);
insert into lore values (4, '词牌', '词牌是词的曲调名称，规定了一首词的字数、句数和平仄，如《如梦令》《水调歌头》。', 2);
